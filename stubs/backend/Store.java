package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend replacement's state: the seed data file read into memory, changed by the calls,
 * and the sessions of logged-in anchors. Callers hold its lock (the server takes it per call).
 */
public class Store {

    public final JSONObject data;
    private final Map<String, String> sessions = new HashMap<>();

    private Store(JSONObject data) {
        this.data = data;
    }

    /** Back to the seed data, with no one logged in. */
    public synchronized void reset() throws IOException {
        data.clear();
        data.putAll(seeded().data);
        sessions.clear();
    }

    public static Store seeded() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            String text = new String(BackendServer.readAll(in), StandardCharsets.UTF_8);
            return new Store(JSON.parseObject(text, Feature.OrderedField));
        }
    }

    /** A named list of the seed data (created empty when missing). */
    public JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** The first item of a list whose field equals the value (compared as text), or null. */
    public JSONObject find(String listName, String field, Object value) {
        for (JSONObject item : all(listName)) {
            if (value != null && String.valueOf(value).equals(item.getString(field))) {
                return item;
            }
        }
        return null;
    }

    /** Every item of a list whose field equals the value (compared as text). */
    public List<JSONObject> where(String listName, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : all(listName)) {
            if (value != null && String.valueOf(value).equals(item.getString(field))) {
                found.add(item);
            }
        }
        return found;
    }

    public List<JSONObject> all(String listName) {
        List<JSONObject> items = new ArrayList<>();
        for (Object item : list(listName)) {
            items.add((JSONObject) item);
        }
        return items;
    }

    /** The next number of a counter kept in the data ("ids"), starting above the seed's. */
    public long nextId(String counter) {
        JSONObject ids = data.getJSONObject("ids");
        if (ids == null) {
            ids = new JSONObject();
            data.put("ids", ids);
        }
        long next = ids.getLongValue(counter) + 1;
        ids.put(counter, next);
        return next;
    }

    public String openSession(JSONObject anchor) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, anchor.getString("account"));
        return token;
    }

    public void closeSession(String token) {
        sessions.remove(token);
    }

    public JSONObject anchorOfToken(String token) {
        String account = token == null ? null : sessions.get(token);
        return account == null ? null : find("anchors", "account", account);
    }

    /** A JSON object of the given keys and values, in that order. */
    public static JSONObject of(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            object.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return object;
    }

    /** One page (1-based) of the items. */
    public static <T> List<T> page(List<T> items, int pageNum, int pageSize) {
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * Math.max(pageSize, 1));
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + Math.max(pageSize, 1), items.size())));
    }
}
