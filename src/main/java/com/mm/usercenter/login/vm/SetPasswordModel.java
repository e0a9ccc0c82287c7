/*
 * Submits a new password and its confirmation and reports the server's result code. setPassword
 * sets loading and sends both values through the shared ApiClient; onChangePasswordResult
 * publishes the code to passwordResult and clears loading. The lifecycle methods are empty hooks.
 */
package com.mm.usercenter.login.vm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.mm.common.mvvm.BaseViewModel;

import user.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordModel extends BaseViewModel {

    /**
     * Holds the raw result code; observers decide what each value means.
     */
    public MutableLiveData<Integer> passwordResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public ApiClient repository;


    public SetPasswordModel() {
        repository = ApiClient.getInstance();

    }

    /**
     * Both values are sent as given under password and againPassword; this class does not compare
     * them.
     */
    public void setPassword(String pwd1, String pwd2) {
        loading.setValue(true);
        Map<String, Object> map = new HashMap<>();
        map.put("password",pwd1);
        map.put("againPassword",pwd2);

        // The reply goes to onChangePasswordResult, which is what turns loading back off.
        repository.changePassword(map, this::onChangePasswordResult);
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
     * passwordResult gets the code: 0 on success, the server's code on failure. loading is reset
     * either way. setValue needs the main thread.
     */
    private void onChangePasswordResult(Boolean loadSuccess, int code, String subCode, Object data) {
        passwordResult.setValue(code);
        loading.setValue(false);
    }
}
