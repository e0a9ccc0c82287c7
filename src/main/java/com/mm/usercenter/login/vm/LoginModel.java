/*
 * Drives password login for a login screen. login sets loading, sends the account and password
 * through the shared ApiClient, and onLoginResult stores the token and publishes the LoginBean, or
 * null on failure, before clearing loading. The lifecycle methods are empty hooks.
 */
package com.mm.usercenter.login.vm;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.mm.common.mvvm.BaseViewModel;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.login.bean.LoginBean;

import user.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseViewModel {

    /**
     * A null value signals a failed login; a LoginBean signals success.
     */
    public MutableLiveData<LoginBean> loginResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public ApiClient repository;

    public LoginModel() {
        repository = ApiClient.getInstance();
    }

    /**
     * loading stays true until onLoginResult() runs. Credentials are sent under the keys accountNumber
     * and passWord.
     */
    public void login(String name, String pwd) {
        loading.setValue(true);
        Map<String, Object> map = new HashMap<>();
        map.put("accountNumber",name);
        map.put("passWord",pwd);

        repository.login(map, this::onLoginResult);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {

    }

    @Override public void onCleared() {
        super.onCleared();
    }

    /**
     * Success needs code 0 and non-null data; loadSuccess and subCode are not consulted. A null or
     * empty token is saved as "". setValue requires this callback to arrive on the main thread.
     */
    private void onLoginResult(Boolean loadSuccess, int code, String subCode, LoginBean data) {
        if (code == 0 && data != null) {
            CommonUtil.INSTANCE.setLoginToken(TextUtils.isEmpty(data.getToken())?"":data.getToken());
            loginResult.setValue(data);
        } else {
            loginResult.setValue(null);
        }
        // Cleared on both paths so the loading indicator never sticks after a reply.
        loading.setValue(false);
    }
}
