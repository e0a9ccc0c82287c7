package app.util;

import f.b.b.a;
import f.f.a.d.w0;

import java.util.ArrayList;
import java.util.List;

/**
 * History is written back under its key as a single string, and "" stands for no history.
 */
public class SearchHistoryUtil {
    public static void clearHistory(String key) {
        w0.i().B(key, "");
    }

    public static void removeHistoryItem(String key, String item) {
        String historyString = w0.i().q(key);
        // An empty string counts as no history and is left untouched.
        if (!historyString.isEmpty()) {
            List<String> historyList = a.parseArray(historyString, String.class);
            if (historyList.contains(item)) {
                historyList.remove(item);
            }
            // An emptied list is written as "" rather than as an empty array, so the emptiness
            // check above still matches it.
            if (historyList.size() == 0) {
                w0.i().B(key, "");
            } else {
                historyString = a.toJSONString(historyList);
                w0.i().B(key, historyString);
            }
        }
    }

    public static List<String> getHistory(String key) {
        List<String> result = new ArrayList<>();
        String historyString = w0.i().q(key);
        if (!historyString.isEmpty()) {
            List<String> historyList = a.parseArray(historyString, String.class);
            // When there is no history, or nothing could be read, callers get an empty list.
            if (historyList != null) {
                return a.parseArray(historyString, String.class);
            }
            return result;
        }
        return result;
    }

    public static void addHistoryItem(String key, String item) {
        if (!key.isEmpty()) {
            String historyString = w0.i().q(item);
            if (!historyString.isEmpty()) {
                List<String> historyList = a.parseArray(historyString, String.class);
                boolean isExist = false;
                int position = 0;
                // An existing match is removed before inserting at index 0, so the value moves to
                // the front instead of appearing twice.
                for (int i = 0; i <= historyList.size() - 1; i++) {
                    if (key.equals(historyList.get(i))) {
                        isExist = true;
                        position = i;
                        break;
                    }
                }
                if (isExist) {
                    historyList.remove(position);
                }
                historyList.add(0, key);
                historyString = a.toJSONString(historyList);
                w0.i().B(item, historyString);
            } else {
                List<String> historyList = new ArrayList<>();
                historyList.add(key);
                historyString = a.toJSONString(historyList);
                w0.i().B(item, historyString);
            }
        }
    }
}
