/*
 * Keeps a per-key search history, newest first, as a JSON array of strings in SharedPreferences
 * through SPUtils. An empty stored string stands for no history; clearing the history or removing
 * its last item writes that string rather than an empty array. addHistoryItem moves a repeated
 * item to the front, so adding an item again does not duplicate it, and adding never trims the
 * list.
 */
package app.util;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtil {
    public static void clearHistory(String key) {
        SPUtils.getInstance().put(key, "");
    }

    public static void removeHistoryItem(String key, String item) {
        String historyString = SPUtils.getInstance().getString(key);
        if (!historyString.isEmpty()) {
            List<String> historyList = JSON.parseArray(historyString, String.class);
            if (historyList.contains(item)) {
                // List.remove(Object) drops only the first equal entry.
                historyList.remove(item);
            }
            // An emptied list is stored as an empty string to keep the no-history marker.
            if (historyList.size() == 0) {
                SPUtils.getInstance().put(key, "");
            } else {
                historyString = JSON.toJSONString(historyList);
                SPUtils.getInstance().put(key, historyString);
            }
        }
    }

    public static List<String> getHistory(String key) {
        List<String> result = new ArrayList<>();
        String historyString = SPUtils.getInstance().getString(key);
        if (!historyString.isEmpty()) {
            List<String> historyList = JSON.parseArray(historyString, String.class);
            if (historyList != null) {
                // Returns a freshly parsed list; empty stored history returns a new empty list.
                return JSON.parseArray(historyString, String.class);
            }
            return result;
        }
        return result;
    }

    /**
     * Takes the item before the key, unlike the other methods; an empty item is ignored.
     */
    public static void addHistoryItem(String item, String key) {
        if (!item.isEmpty()) {
            String historyString = SPUtils.getInstance().getString(key);
            if (!historyString.isEmpty()) {
                List<String> historyList = JSON.parseArray(historyString, String.class);
                boolean isExist = false;
                int position = 0;
                for (int i = 0; i <= historyList.size() - 1; i++) {
                    if (item.equals(historyList.get(i))) {
                        isExist = true;
                        position = i;
                        break;
                    }
                }
                if (isExist) {
                    historyList.remove(position);
                }
                // Inserted at index 0 after removing any earlier copy, e.g. adding b to [a, b, c]
                // gives [b, a, c].
                historyList.add(0, item);
                historyString = JSON.toJSONString(historyList);
                SPUtils.getInstance().put(key, historyString);
            } else {
                List<String> historyList = new ArrayList<>();
                historyList.add(item);
                historyString = JSON.toJSONString(historyList);
                SPUtils.getInstance().put(key, historyString);
            }
        }
    }
}
