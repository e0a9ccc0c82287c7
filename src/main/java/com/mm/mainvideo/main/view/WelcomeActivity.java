/*
 * Runs the app's launch screen: it hides the title bar and goes fullscreen, clears saved base info
 * when getIsPwd is true, picks a default language if none is saved, and registers the activity
 * with LifecycleManager. Entry then waits on a privacy-consent flag kept in MMKV. Once consent
 * exists, remote settings are requested and, one second later, the user goes to the login screen
 * or the main screen depending on whether a login token is stored. Each deferred callback first
 * checks isFinishing and isDestroyed, so nothing navigates after the activity has gone away.
 */
package com.mm.mainvideo.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mm.common.utils.CommonUtil;
import com.mm.common.utils.SystemSettingIF;
import com.mm.mainvideo.R;
import com.tencent.mmkv.MMKV;

import app.network.ResultListener;
import app.util.DialogBuilder;
import app.util.LifecycleManager;

/**
 * app启动welcome
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //去掉Activity上面的状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title and fullscreen flags come before super.onCreate and setContentView because
        // requestWindowFeature must be called before content is added to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        if (CommonUtil.INSTANCE.getIsPwd()){
            CommonUtil.INSTANCE.clearBaseInfo();
        }

        initLanguage();

        LifecycleManager.getInstance().addActivity(this);
        showPrivacyDialog();
    }
    
    private void initLanguage() {
        String defaultCountry = "";
        try {
            // Any exception here is ignored, so language setup goes on with the initial value of
            // defaultCountry.
            defaultCountry = CommonUtil.getDefaltCountryCode();
        }catch (Exception e1){
        }

        String userLang = CommonUtil.INSTANCE.getUsersLangCode();
        // This only runs when no language is saved, so a saved choice is never overwritten here.
        // For example, a store code of "ru" matches case-insensitively and stores ru-RU; every
        // other code falls through to en-US.
        if (TextUtils.isEmpty(userLang)){
            //未保存语种时，根据当前的地区设置语种
            String countryCode = CommonUtil.INSTANCE.getStoreCodeFromCountryCode(defaultCountry);
            if ("RU".equalsIgnoreCase(countryCode)){
                CommonUtil.INSTANCE.saveUsersLangCode("ru-RU");
                CommonUtil.INSTANCE.saveUsersLangName("\u0440\u0443\u0441\u0441\u043a\u0438\u0439");

            }else {
                //APP默认,英语
                CommonUtil.INSTANCE.saveUsersLangCode("en-US");
                CommonUtil.INSTANCE.saveUsersLangName("English");
            }
        }

    }

    /**
     * 显示隐私协议弹窗
     */
    private void showPrivacyDialog() {
        MMKV privacyKv = MMKV.mmkvWithID("privacy");
        // The consent flag lives under key "bool" in the "privacy" MMKV instance and defaults to
        // false, so the dialog shows until the user confirms once.
        if (!privacyKv.decodeBool("bool",false)){
            // The dialog is not cancelable, so only the confirm or cancel callbacks can move the
            // flow forward.
            DialogBuilder.getInstance()
                    .setStyle(R.style.UpdateDialog)
                    .setContext(WelcomeActivity.this)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .show(new DialogBuilder.DialogListener(){
                        @Override
                        public void onConfirm() {
                            if(isDestroyed() || isFinishing()){
                                return;
                            }
                            // The flag is written only on confirm, so a user who declines sees the
                            // dialog again on the next launch.
                            privacyKv.encode("bool",true);
                            loadSettingsThenDelay();
                        }

                        @Override
                        public void onCancel() {
                            if(isDestroyed() || isFinishing()){
                                return;
                            }
                            // Declining closes the launch screen without navigating anywhere.
                            finish();
                        }
                    });
        }else {
            loadSettingsThenDelay();
        }
    }

    private void navigateToNextPage() {
        // The guard is needed because this runs from a delayed post that can fire after the
        // activity has finished.
        if (isFinishing() || isDestroyed()){
            return;
        }
        if (TextUtils.isEmpty(CommonUtil.INSTANCE.getLoginToken())) {
            ARouter.getInstance().build("/UserCenter/LoginActivity").navigation();
        } else {
            ARouter.getInstance().build("/AppModule/MainActivity").navigation();
        }
        // Finishing removes the launch screen, so Back from the next page does not return to it.
        finish();
    }

    private void loadSettingsThenDelay() {
        // The settings service is looked up by route path and cast, so the route must resolve to a
        // SystemSettingIF.
        SystemSettingIF systemSetting = (SystemSettingIF) ARouter.getInstance().build("/CommonRoot/SystemSettingIF").navigation();
        ResultListener<JSONObject> resultListener = new ResultListener<JSONObject>() {
            @Override
            public void onResult(Boolean completed, int errorCode, String errorMessage, JSONObject results) {
                // Results go to language handling whatever the values of completed and errorCode
                // are.
                CommonUtil.INSTANCE.handleDownloadedLanguage(false, results, null);
            }
        };
        Log.e("multilanguage","welcome getRemoteServiceLanguage getUsersLangCode:"+CommonUtil.INSTANCE.getUsersLangCode());
        // The fetch is not awaited; the one-second navigation timer starts right away, so the
        // settings reply may arrive before or after the page change.
        systemSetting.fetchSettings(true, resultListener);
        if (isFinishing() || isDestroyed()){
            return;
        }
        // The block is posted to the main thread and runs after the delay, without blocking it.
        //延迟一秒钟再跳转
        getWindow().getDecorView().postDelayed(this::navigateToNextPage, 1000);
    }
}
