package com.mm.usercenter.api.commondata;

/**
 * Posted on the "login" event when the user logs in or out.
 */
public class LoginState {

    public boolean login;

    public LoginState(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
