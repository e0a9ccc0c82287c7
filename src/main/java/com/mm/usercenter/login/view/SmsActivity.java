/*
 * Runs the SMS-code login screen for the number passed in the "mobile" intent extra. On start it
 * asks SmsModel to send a code and begin a 60-second countdown. It then observes the model's
 * LiveData: countDown drives the resend button's label and enabled state, loading shows or hides a
 * dialog, and loginResult either clears the entered code or opens the main screen and broadcasts a
 * logged-in state. A code is submitted only when six digits are entered and the agreement checkbox
 * is ticked. Back navigation opens the login screen and finishes this one.
 */
package com.mm.usercenter.login.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.mvvm.BaseActivity;
import com.mm.usercenter.api.commondata.LoginState;
import com.mm.usercenter.login.bean.LoginBean;
import com.mm.usercenter.login.bean.VerificationCodeBean;
import com.mm.usercenter.login.vm.SmsModel;
import com.tuo.customview.VerificationCodeView;

import app.common.ParamStore;
import app.ui.widget.LoadingDialog;
import app.usercenter.BR;
import app.usercenter.ResourceIds;
import app.databinding.SmsActivityBinding;

/**
 * Route path other screens use to open this one; it must match the string passed to ARouter's
 * build(...).
 */
@Route(path = "/UserCenter/SmsActivity")
public class SmsActivity extends BaseActivity<SmsActivityBinding> {

    /**
     * Assigned in initViewModel; createVariables and initData both dereference it, so they depend
     * on initViewModel having run first.
     */
    public SmsModel smsModel;
    @BindView(4739)
    public TextView verification_code;
    @BindView(3971)
    public VerificationCodeView code_view;
    @BindView(4557)
    public CheckBox sms_checkbox;
    @BindView(4560)
    public TextView sms_tisp_tv;
    /**
     * Read from the "mobile" intent extra in initData (null if the extra is absent) and passed
     * unchanged to sendCode and verifyCode.
     */
    public String mobile;
    public LoadingDialog loadingDialog;
    /**
     * Converted to milliseconds in sendSmsCode: 60 * 1000L = 60000.
     */
    public int countDownSeconds = 60;
    /**
     * Set true only when the countdown reports 0, and cleared right after a resend, so repeated
     * taps during one countdown send at most one code.
     */
    public boolean canResend = false;

    /**
     * Replaces the default back behaviour: the login screen is opened explicitly, then this screen
     * finishes.
     */
    @Override
    public void onBackPressed() {
        ARouter.getInstance().build("/UserCenter/LoginActivity").navigation();
        finish();
    }

    /**
     * One handler for five views, distinguished by view id.
     */
    @OnClick({4739,4558,4559,4557,3921})
    public void onViewClicked(View view) {
        if (view.getId() == ResourceIds.Id.verification_code) {
            if (canResend) {
                sendSmsCode();
                canResend = false;
            }
        } else if (view.getId() == ResourceIds.Id.sms_protocal) {
            ARouter.getInstance().build("/UserCenter/ProtocalWebActivity")
                    .withString("pro_type", "user_protocal")
                    .navigation();
        } else if (view.getId() == ResourceIds.Id.sms_protocal2) {
            ARouter.getInstance().build("/UserCenter/ProtocalWebActivity")
                    .withString("pro_type", "privacy_pro")
                    .navigation();
        }
        else if(view.getId()==ResourceIds.Id.sms_checkbox){
            // Ticking the box submits the code at once if all six digits are already entered;
            // unticking only shows a toast asking the user to accept the privacy policy.
            if(sms_checkbox.isChecked()){
                String codeStr= code_view.getInputContent();
                if(codeStr.length()==6) {
                    smsModel.verifyCode(mobile, codeStr);
                }
            }else{
                ToastUtils.showShort("请勾选用户隐私政策");
            }
        }
        else if (view.getId() == ResourceIds.Id.back_black) {
            ARouter.getInstance().build("/UserCenter/LoginActivity").navigation();
            finish();
        }
    }

    /**
     * Exposes smsModel to the layout's data binding under the viewModel variable.
     */
    @Override public ParamStore createVariables() {
        return new ParamStore().putIfAbsent(BR.viewModel, smsModel);
    }

    @Override public int getLayoutId() {
        return ResourceIds.Layout.activity_sms;
    }

    @Override public void initViewModel() {
        smsModel =getViewModel(SmsModel.class);

    }

    @Override public void initData(Bundle savedInstanceState) {
        // Must run before any bound view field below is used, or those fields are still null.
        ButterKnife.bind(this);
        loadingDialog=new LoadingDialog(this);
        // mobile has to be set before sendSmsCode, which sends it to the server.
        mobile = getIntent().getStringExtra("mobile");
        sendSmsCode();

        // Stays disabled until the countdown observer sees 0.
        verification_code.setEnabled(false);

        // For "13812345678" the text shows "138****5678"; a null or empty number leaves the hint
        // empty.
        sms_tisp_tv.setText(com.alibaba.android.arouter.utils.TextUtils.isEmpty(maskMobile(mobile)) ? "" : "已向" + maskMobile(mobile) + "发送六位验证码");

        smsModel.countDown.observe(this, new Observer<Long>() {
            @Override public void onChanged(Long countDown) {
                // For a value of 59 the button reads the resend label followed by "（59）" and stays
                // disabled; at 0 it shows the normal label and becomes clickable.
                if (countDown == 0) {
                    verification_code.setText(getResources().getString(ResourceIds.Strings.usercenter_verification_code));
                    canResend = true;
                    verification_code.setEnabled(true);
                } else {
                    verification_code.setText(getResources().getString(ResourceIds.Strings.usercenter_resend) + "（" + countDown + "）");
                    verification_code.setEnabled(false);
                }
            }
        });

        smsModel.loginResult.observe(this, new Observer<LoginBean>() {
            @Override public void onChanged(LoginBean loginBean) {
                // A null result means the login failed (see SmsModel.onLoginResult).
                if (loginBean == null) {
                    // Clearing the input lets the user type a fresh code after a failed login.
                    code_view.clearInputContent();
                } else {
                    ARouter.getInstance().build("/AppModule/MainActivity").navigation();
                    ToastUtils.showShort(getResources().getString(ResourceIds.Strings.usercenter_login_success));
                    // The logged-in state is broadcast before finish so listeners elsewhere can
                    // react.
                    postLoginState();
                    finish();
                }
            }
        });

        smsModel.verificationResult.observe(this, new Observer<VerificationCodeBean>() {
            @Override public void onChanged(VerificationCodeBean result) {
                if (result != null) {
                    result.getRemainNum();
                }
            }
        });

        code_view.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override public void inputComplete() {
                // Same rule as tapping the checkbox: the code is sent only with the box ticked and
                // exactly six characters entered.
                if(sms_checkbox.isChecked()){
                    String codeStr= code_view.getInputContent();
                    if(codeStr.length()==6) {
                        smsModel.verifyCode(mobile, codeStr);
                    }
                }else{
                    ToastUtils.showShort("请勾选用户隐私政策");
                }
            }

            @Override public void deleteContent() {

            }
        });

        smsModel.loading.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean show) {
                if (show) {
                    // The null check guards against the dialog not having been created yet.
                    if (loadingDialog != null) loadingDialog.show();
                } else {
                    if (loadingDialog != null) loadingDialog.dismiss();
                }
            }
        });

    }
    /**
     * Requests a code of type 2 and restarts the countdown; startCountDown cancels any running
     * timer first. The toast appears immediately, before the server replies.
     */
    private void sendSmsCode() {
        smsModel.sendCode(mobile, 2);
        smsModel.startCountDown(countDownSeconds * 1000L);
        ToastUtils.showShort("验证码已发送至您的手机，请注意查收");
    }

    // Hides the middle four digits of an 11-digit mobile number
    public String maskMobile(String mobile1) {
        // The pattern matches any run of three, four and four digits, so "13812345678" becomes
        // "138****5678"; a string without eleven consecutive digits is returned unchanged.
        return com.alibaba.android.arouter.utils.TextUtils.isEmpty(mobile1) ? "" : mobile1.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    private void postLoginState() {
        // Posts on the "login" channel, which other observers of that key receive.
        LiveEventBus.get("login").post(new LoginState(true));
    }
}
