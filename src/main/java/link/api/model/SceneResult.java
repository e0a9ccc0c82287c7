/*
 * Scene response whose optional data object carries the enabled flag, token, code, scheme and
 * path. Each outer getter first checks data for null and otherwise falls back to a default: false,
 * "" for the token and scheme, 80 for the code, and null for the path. getAccessToken and
 * getStatusCode read the same fields as getToken and getCode.
 */
package link.api.model;

/**
 * @description Scene结果 <br>
 */
public class SceneResult extends BaseSceneResult {
    public SceneResultData data;

    public static class SceneResultData extends BaseSceneResult.EmptyResult {
        public boolean enabled;
        public String token;
        public int code;
        public String scheme;
        public String path;
        public long timestamp;
        public int version;
        public int retries;

        /**
         * These static accessors use their argument without a null check, so they depend on the
         * outer getters' null test.
         */
        public static boolean isEnabled(SceneResultData data1) {
            return data1.enabled;
        }

        public static String getToken(SceneResultData data1) {
            return data1.token;
        }

        public static int getCode(SceneResultData data1) {
            return data1.code;
        }

        public static String getScheme(SceneResultData data1) {
            return data1.scheme;
        }

        public static String getPath(SceneResultData data1) {
            return data1.path;
        }
    }

    public boolean isEnabled() {
        return this.data != null && SceneResultData.isEnabled(data);
    }

    public String getToken() {
        return this.data != null ? SceneResultData.getToken(data) : "";
    }

    public int getCode() {
        return this.data != null ? SceneResultData.getCode(data) : 80;
    }

    public String getScheme() {
        return this.data != null ? SceneResultData.getScheme(data) : "";
    }

    /**
     * Unlike the other string getters, this returns null rather than "" when data is missing.
     */
    public String getPath() {
        return this.data != null ? SceneResultData.getPath(data) : null;
    }

    public String getAccessToken() {
        return this.data != null ? SceneResultData.getToken(data) : "";
    }

    public int getStatusCode() {
        return this.data != null ? SceneResultData.getCode(data) : 80;
    }
}
