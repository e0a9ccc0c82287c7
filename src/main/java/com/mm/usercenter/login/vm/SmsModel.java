/*
 * Backs the SMS login screen: it sends a verification code, runs the resend countdown, and submits
 * the entered code for login. Each request sets loading true and its callback sets it false.
 * countDown publishes the remaining whole seconds from a CountDownTimer and ends with 0.
 * loginResult carries the LoginBean or null on failure, and verificationResult carries the send
 * reply or null.
 */
package com.mm.usercenter.login.vm;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.mm.common.mvvm.BaseViewModel;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.login.bean.LoginBean;
import com.mm.usercenter.login.bean.VerificationCodeBean;

import user.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class SmsModel extends BaseViewModel {

    public MutableLiveData<Long> countDown = new MutableLiveData<>();
    public MutableLiveData<LoginBean> loginResult = new MutableLiveData<>();
    public MutableLiveData<VerificationCodeBean> verificationResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public ApiClient repository;
    /**
     * At most one timer runs; startCountDown replaces it and onCleared cancels it so ticks stop
     * once the model is cleared.
     */
    private CountDownTimer timer;



    public SmsModel() {
        repository = ApiClient.getInstance();

    }


    public void startCountDown(long millisInFuture) {
        if (timer != null) {
            timer.cancel();
        }
        // The extra 500 ms keeps whole seconds from being lost to integer division: 60000 + 500
        // gives a first tick of 60500 / 1000 = 60 instead of dropping straight to 59.
        timer = new CountDownTimer(millisInFuture + 500, 1000) {
            @Override public void onFinish() {
                countDown.setValue(0L);
            }

            @Override public void onTick(long millisUntilFinished) {
                countDown.setValue(millisUntilFinished / 1000);
            }
        }.start();
    }

    @Override
    protected void onCleared() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onCleared();
    }

    /**
     * terminalType is always 2. The reply is handled by onLoginResult.
     */
    public void verifyCode(String phone, String code) {
        loading.setValue(true);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("captcha",code);
        map.put("terminalType",2);
        repository.mobileLogin(map, this::onLoginResult);

    }

    public void sendCode(String phone, int type) {
        loading.setValue(true);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile",phone);
        // type is passed through unchanged; SmsActivity passes 2.
        map.put("type",type);
        repository.sendVerificationCode(map, this::onSendCodeResult);

    }

    private void onSendCodeResult(Boolean loadSuccess, int code, String subCode, VerificationCodeBean data) {
        // On code 0 the data is published even if it is null, so observers must still check it.
        if (code == 0 ) {
            verificationResult.setValue(data);
        } else {
            verificationResult.setValue(null);
        }
        loading.setValue(false);
    }
    private void onLoginResult(Boolean loadSuccess, int code, String subCode, LoginBean data) {
        if (code == 0 && data != null) {
            // The user id and token are stored before loginResult fires, so observers reacting to
            // success can already read them. A null or empty token is stored as "".
            CommonUtil.INSTANCE.setUserId("" + data.getUid());
            CommonUtil.INSTANCE.setLoginToken(TextUtils.isEmpty(data.getToken()) ? "" : data.getToken());
            loginResult.setValue(data);
        } else {
            loginResult.setValue(null);
        }
        loading.setValue(false);
    }


}
