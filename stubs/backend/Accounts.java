/*
 * Registers the login, SMS-code, password and profile endpoints on the backend replacement, all
 * working on the shared Store. The send route keeps one random six-digit code per mobile, and the
 * code login consumes it, so each code works once. Both logins return a token from
 * store.openSession with uid and firstLogin, and the login-only routes act on request.anchor.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * Log in (account and password, or mobile number and SMS code), the first password, log out,
 * SMS codes and the anchor's own information.
 */
final class Accounts {

    static final int WRONG_PASSWORD = 1001;
    static final int WRONG_SMS_CODE = 1002;
    static final int PASSWORDS_DIFFER = 1003;
    static final int UNKNOWN_MOBILE = 1004;

    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/saas-live-broadcast-anchor-web/anchor/login", false, request -> {
            JSONObject anchor = store.find("anchors", "account", request.body.getString("accountNumber"));
            if (anchor == null || !anchor.getString("password").equals(request.body.getString("passWord"))) {
                throw new BackendServer.ApiException(WRONG_PASSWORD, "wrong account or password");
            }
            return session(store, anchor);
        });
        server.route("/user/web/common/verificationCodeSendLive", false, request -> {
            String mobile = request.body.getString("mobile");
            if (store.find("anchors", "mobile", mobile) == null) {
                throw new BackendServer.ApiException(UNKNOWN_MOBILE, "no anchor has this number");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JSONObject codes = store.data.getJSONObject("smsCodes");
            if (codes == null) {
                codes = new JSONObject();
                store.data.put("smsCodes", codes);
            }
            codes.put(mobile, code);
            int sent = store.data.getIntValue("smsSentToday") + 1;
            store.data.put("smsSentToday", sent);
            // As an SMS gateway would deliver it.
            System.out.println("SMS to " + mobile + ": verification code " + code);
            return Store.of("remainNum", Math.max(0, 10 - sent));
        });
        server.route("/user/web/c_live_login/mobileCaptchaLogin", false, request -> {
            String mobile = request.body.getString("mobile");
            JSONObject codes = store.data.getJSONObject("smsCodes");
            String expected = codes == null ? null : codes.getString(mobile);
            if (expected == null || !expected.equals(request.body.getString("captcha"))) {
                throw new BackendServer.ApiException(WRONG_SMS_CODE, "wrong verification code");
            }
            codes.remove(mobile);
            return session(store, store.find("anchors", "mobile", mobile));
        });
        server.route("/saas-live-broadcast-anchor-web/anchor/changePassword", true, request -> {
            String password = request.body.getString("password");
            if (password == null || password.isEmpty() || !password.equals(request.body.getString("againPassword"))) {
                throw new BackendServer.ApiException(PASSWORDS_DIFFER, "the passwords differ");
            }
            request.anchor.put("password", password);
            request.anchor.put("firstLogin", false);
            return null;
        });
        server.route("/saas-live-broadcast-anchor-web/anchor/logOut", true, request -> {
            store.closeSession(request.token);
            return null;
        });
        server.route("/saas-live-broadcast-anchor-web/anchor/getAnchorInfo", true, request ->
                Store.of("anchorName", request.anchor.getString("anchorName"),
                        "account", request.anchor.getString("account"),
                        "headUrl", request.anchor.getString("headUrl")));
        server.route("/saas-live-broadcast-anchor-web/anchor/updateAnchorInfo", true, request -> {
            for (String field : new String[]{"anchorName", "headUrl"}) {
                if (request.body.containsKey(field)) {
                    request.anchor.put(field, request.body.getString(field));
                }
            }
            return "ok";
        });
    }

    private static JSONObject session(Store store, JSONObject anchor) {
        return Store.of("token", store.openSession(anchor), "uid", anchor.getLongValue("uid"),
                "firstLogin", anchor.getBooleanValue("firstLogin"));
    }
}
