/*
 * Builds the user settings screen: after the view model is fetched and the views are bound, it
 * fills the labels with localized strings, the app version and the current cache size, then sends
 * every row tap through one click handler. The protocol and privacy rows open the web page screen
 * with a pro_type extra that screen matches on. The cache row asks for confirmation before it
 * clears the cache and refreshes the size. The log-out button logs out the model and IM, opens the
 * login screen, posts a logged-out state on the login event channel and closes this screen.
 */
package com.mm.usercenter.general;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.mvvm.BaseActivity;
import com.mm.common.trtcmodel.IMManager;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.api.commondata.LoginState;
import com.mm.usercenter.general.vm.GeneralSettingModel;
import com.mm.usercenter.login.view.LoginActivity;

import app.liveroom.AppResources;
import app.common.ParamStore;
import app.lib.common.util.CacheUtil;
import app.util.DialogBuilder;
import app.usercenter.BR;
import app.lib.usercenter.R;
import app.lib.usercenter.R2;
import app.databinding.ActivityGeneralSettingBinding;

/**
 * @description 用户设置界面
 */
@Route(path = "/UserCenter/GeneralSettingActivity")
public class GeneralSettingActivity extends BaseActivity<ActivityGeneralSettingBinding> implements View.OnClickListener {

    /**
     * Assigned in initViewModel; createVariables hands this same reference to the layout under
     * BR.viewModel, so it must already be set by then for the layout to get a non-null model.
     */
    public GeneralSettingModel settingModel;

    /**
     * Each annotated field below is filled by the generated binding when initData calls
     * ButterKnife.bind, and stays null until then.
     */
    @BindView(R2.id.user_protocal_rl)
    public RelativeLayout userProtocalRl;

    @BindView(R2.id.privacyPolicy)
    public RelativeLayout privacyPolicy;

    @BindView(R2.id.usingHelp)
    public RelativeLayout usingHelp;

    @BindView(R2.id.clean_rl)
    public RelativeLayout cleanRl;

    @BindView(R2.id.logout_btn)
    public TextView logoutBtn;

    @BindView(R2.id.total_tv)
    public TextView total_tv;

    @BindView(R2.id.version)
    public TextView version;

    @BindView(R2.id.user_protocal_tv)
    public TextView user_protocal_tv;

    @BindView(R2.id.user_privacy_policy_tv)
    public TextView user_privacy_policy_tv;

    @BindView(R2.id.user_clean)
    public TextView user_clean;

    @BindView(R2.id.user_feedback)
    public TextView user_feedback;

    @BindView(R2.id.scanQRCode)
    public TextView scanQRCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_setting;
    }

    @Override
    public ParamStore createVariables() {
        return new ParamStore().putIfAbsent(BR.viewModel, settingModel);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binding must run before initView, which writes to total_tv, version and the other bound
        // text views; if the order is reversed, those fields are still null and the first setText
        // throws.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initViewModel() {
        settingModel = getViewModel(GeneralSettingModel.class);
    }

    private void showClearCacheDialog() {
        // The dialog texts come from three localized keys. Only confirm does anything: the dialog
        // is cancelable and onCancel is empty, so dismissing it leaves the cache untouched.
        DialogBuilder.getInstance().create(this,
                CommonUtil.INSTANCE.getStringOfCustom("streamer_00365"),
                CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"),
                CommonUtil.INSTANCE.getStringOfCustom("streamer_00047")).setStyle(AppResources.DialogTypeRes.UpdateDialog).setGravity(Gravity.CENTER)
                .setCancelable(true).setListener(new DialogBuilder.DialogListener() {

                    @Override
                    public void onConfirm() {
                        CacheUtil.clearAllCache(GeneralSettingActivity.this);
                        Toast.makeText(GeneralSettingActivity.this, "清除缓存成功", Toast.LENGTH_SHORT).show();
                        // Re-reads the size after clearing, so the row shows what is left rather
                        // than the figure measured in initView.
                        total_tv.setText(CacheUtil.getTotalCacheSize(GeneralSettingActivity.this));
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    /**
     * @description 发登出事件
     */
    private void postLogoutEvent() {
        // Subscribers on the "login" channel receive a LoginState built with false, which marks
        // the user as logged out.
        LiveEventBus.get("login").post(new LoginState(false));
    }

    @Override
    public void onClick(View v) {
        // The pro_type values sent here and below, user_protocal and privacy_pro, are the exact
        // strings ProtocalWebActivity branches on; any other value would leave that screen blank.
        if (v.getId() == R.id.user_protocal_rl) {//用户协议
            ARouter.getInstance().build("/UserCenter/ProtocalWebActivity").withString("pro_type", "user_protocal").navigation();
        } else if (v.getId() == R.id.privacyPolicy) {//隐私政策
            ARouter.getInstance().build("/UserCenter/ProtocalWebActivity").withString("pro_type", "privacy_pro").navigation();
        } else if (v.getId() == R.id.usingHelp) {//使用帮助

        } else if (v.getId() == R.id.clean_rl) {//清除缓存

            showClearCacheDialog();
        } else if (v.getId() == R.id.logout_btn) {//注销登录

            // The model and IM are logged out before the login screen opens; the stored base info
            // is cleared once the server has answered the log-out, which must carry the session
            // token. finish then removes settings from the back stack, so Back does not return
            // here.
            settingModel.logout();
            IMManager.INSTANCE.imLogout(this);
            startActivity(new Intent(this, LoginActivity.class));
            // Posted only after the login screen has been started and while this activity is still
            // alive; finish comes last.
            postLogoutEvent();
            finish();
        } else if (v.getId() == R.id.feedback_rl) {//问题反馈
            // The feedback row has no bound field; it reaches this handler only through the
            // listener attached in initView.
            ARouter.getInstance().build("/UserCenter/FeedbackActivity").navigation();
        }
    }

    private void initView() {

        // Listeners go on views looked up by id rather than on the bound fields, which also covers
        // feedback_rl, since it has no field of its own.
        findViewById(R.id.user_protocal_rl).setOnClickListener(this);
        findViewById(R.id.privacyPolicy).setOnClickListener(this);
        findViewById(R.id.usingHelp).setOnClickListener(this);
        findViewById(R.id.clean_rl).setOnClickListener(this);
        findViewById(R.id.feedback_rl).setOnClickListener(this);
        findViewById(R.id.logout_btn).setOnClickListener(this);

        // The cache size is measured once here; only a confirmed clear refreshes it.
        total_tv.setText(CacheUtil.getTotalCacheSize(this));
        String versionName=CommonUtil.getAppVersionName();
        // An empty or null version name leaves the label blank; otherwise it reads label,
        // full-width colon, version, e.g. "<label>：2.1.0" for versionName 2.1.0.
        version.setText(TextUtils.isEmpty(versionName)?"":CommonUtil.INSTANCE.getStringOfCustom("streamer_00259")+"："+versionName);
        user_protocal_tv.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00261"));
        user_privacy_policy_tv.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00262"));
        user_clean.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00263"));
        user_feedback.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00264"));
        logoutBtn.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00260"));
        scanQRCode.setText(CommonUtil.INSTANCE.getStringOfCustom("app_name"));
    }
}
