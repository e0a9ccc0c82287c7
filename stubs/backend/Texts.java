package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * The UI texts, per language code with a version, and the list of languages.
 */
final class Texts {

    private Texts() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/saas-live-broadcast-anchor-web/entryManagement/queryEntrySources", false, request -> {
            JSONObject texts = store.data.getJSONObject("texts");
            JSONObject language = texts.getJSONObject(request.body.getString("languageCode"));
            if (language == null) {
                language = texts.getJSONObject("en-US");
            }
            return Store.of("version", language.getString("version"), "sources", language.getJSONObject("sources"));
        });
        server.route("/saas-live-broadcast-anchor-web/entryManagement/queryLanguageList", false, request -> {
            return store.list("languages");
        });
    }
}
