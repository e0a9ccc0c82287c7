/*
 * Carries a login result: a token, a numeric uid and a firstLogin flag, which LoginActivity uses
 * to choose between the set-password page and the main page.
 */
package com.mm.usercenter.login.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    public String token;
    public long uid;
    public boolean firstLogin;

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
