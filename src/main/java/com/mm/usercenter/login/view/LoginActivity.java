/*
 * Login screen with two modes, account plus password or mobile number, chosen by the passwordLogin
 * flag that the click handler both toggles and reads. In password mode the trimmed inputs go to
 * loginModel.login, and the answer comes back through the loginResult LiveData observed in
 * initData; in mobile mode a valid number is handed to SmsActivity instead. A first login routes
 * to SetPasswordActivity; any other login opens the main page, posts LoginState(true) on the
 * "login" bus and closes this page. The page also closes on any logged-in event from that bus. The
 * loading LiveData drives the LoadingDialog, and a true value on "ReStartMainActivityBus"
 * relaunches the page.
 */
package com.mm.usercenter.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.api.commondata.LoginState;
import com.mm.usercenter.login.bean.LoginBean;
import com.mm.usercenter.login.vm.LoginModel;

import app.common.ParamStore;
import app.ui.widget.LoadingDialog;
import app.util.LanguageSwitcher;
import app.usercenter.BR;
import app.module.usercenter.R2;
import app.usercenter.ResourceIds;
import app.databinding.LoginActivityBinding;
import com.blankj.utilcode.util.RegexUtils;

/**
 * Other pages open this screen by this ARouter path, the same way it opens the pages it routes to.
 */
@Route(path = "/UserCenter/LoginActivity")
public class LoginActivity extends BaseActivity<LoginActivityBinding> {
  /**
   * SetPasswordActivity posts to the literal key "login", so this value must stay equal to it for
   * the two pages to hear each other.
   */
  private static final String EVENT_LOGIN = "login";

  @BindView(R2.id.login_switch) public TextView login_switch;
  @BindView(R2.id.login_password_ll) public LinearLayout login_password_ll;
  @BindView(R2.id.login_password_view) public View login_password_view;
  @BindView(R2.id.login_account) public EditText login_account;
  @BindView(R2.id.password) public EditText password;
  @BindView(R2.id.log_in) public TextView log_in;
  @BindView(R2.id.login_title) public TextView login_title;
  @BindView(R2.id.login_checkbox) public CheckBox login_checkbox;
  @BindView(R2.id.login_language) public LinearLayout login_language;
  @BindView(R2.id.login_language_tv) public TextView login_language_tv;
  @BindView(R2.id.login_agreement) public TextView login_agreement;
  @BindView(R2.id.login_protocal) public TextView login_protocal;
  @BindView(R2.id.login_protocal2) public TextView login_protocal2;

  public LoginModel loginModel;
  /**
   * True for account plus password mode, false for mobile mode; only the login_switch branch
   * changes it and the log_in branch reads it.
   */
  public boolean passwordLogin = true;
  /**
   * Created in initData before the loading observer is registered; the observer still checks for
   * null through getLoadingDialog.
   */
  public LoadingDialog loadingDialog;
  public LanguageSwitcher languageSwitcher;
  /**
   * Starts at 0, so the first back press always just shows the toast, since the current time minus
   * 0 is far above 2000.
   */
  public long lastBackPressTime = 0L;

  @Override public void initViewModel() {
    loginModel = getViewModel(LoginModel.class);
  }

  @Override public ParamStore createVariables() {
    // Must run after initViewModel, or a null loginModel would be handed to the layout binding
    // under BR.model.
    return new ParamStore().putIfAbsent(BR.model, loginModel);
  }

  @Override public int getLayoutId() {
    return ResourceIds.Layout.activity_login;
  }

  /**
   * 供内部类调用，刷新登录按钮状态
   */
  public static void refreshLoginButton(LoginActivity activity) {
    // Static bridge so the anonymous TextWatcher can reach the private updateLoginButton.
    activity.updateLoginButton();
  }

  /**
   * 账号输入框输入监听
   */
  private void addAccountTextWatcher() {
    // 为 login_account 添加文本变化监听器
    login_account.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 在文本改变之前回调
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the button state follows each keystroke, including clearing the
        // field.
        refreshLoginButton(LoginActivity.this);
      }

      @Override public void afterTextChanged(Editable s) {
        // 在文本改变之后回调
      }
    });
  }

  /**
   * 发送登录成功通知
   */
  public static void postLoginEventFromActivity(LoginActivity activity) {
    activity.postLoginEvent();
  }

  /**
   * 发送登录成功通知
   */
  private void postLoginEvent() {
    // This page also observes the same key, so the post reaches its own observer in initData as
    // well.
    LiveEventBus.get(EVENT_LOGIN).post(new LoginState(true));
  }

  /**
   * 更新登录按钮的可用状态和颜色。
   */
  private void updateLoginButton() {
    // Only the account length counts: empty disables the button and greys its text; anything else,
    // even a single space, enables it in white.
    if (login_account.length() == 0) {
      log_in.setEnabled(false);
      log_in.setTextColor(getResources().getColor(ResourceIds.Color.usercenter_AEAEAE));
    } else {
      log_in.setEnabled(true);
      log_in.setTextColor(getResources().getColor(ResourceIds.Color.white));
    }
  }

  @Override public void initData(Bundle savedInstanceState) {
    // Must come first, because every view field used below is null until the bind fills it through
    // LoginActivity_ViewBinding.
    ButterKnife.bind(this);
    loadingDialog = new LoadingDialog(this);
    languageSwitcher = new LanguageSwitcher(this);
    // Initialised here, before its selection listener is attached further down in this method.
    languageSwitcher.init();
    // Builds the label from the custom string for key streamer_00001, a colon and the current
    // language name, as "<label>:<name>".
    login_language_tv.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00001") + ":"
        + CommonUtil.INSTANCE.getUsersLangName());
    // Texts come from CommonUtil custom strings by key; switching modes later overwrites some of
    // them with Android resource strings.
    log_in.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00010"));
    login_title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00004"));
    login_account.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00005"));
    password.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00006"));
    login_agreement.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00007"));
    login_protocal.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00008"));
    login_protocal2.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00009"));
    /**
     * 登录结果
     */
    loginModel.loginResult.observe(this, new Observer<LoginBean>() {
      @Override public void onChanged(LoginBean loginBean) {
        // A null result is ignored and the page stays as it is.
        if (loginBean != null) {
          // The first-login flag is stored in CommonUtil before routing, on both branches;
          // SetPasswordActivity sets it back to false after success.
          CommonUtil.INSTANCE.setIsPwd(loginBean.isFirstLogin());
          if (loginBean.isFirstLogin()) {
            // This page is not finished and no login event is posted here; SetPasswordActivity
            // posts the event after the password is set, which then closes this page.
            ARouter.getInstance().build("/UserCenter/SetPasswordActivity").navigation();
          } else {
            // Order on a normal login: open the main page, show the toast, broadcast the login,
            // then close this page.
            ARouter.getInstance().build("/AppModule/MainActivity").navigation();
            ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("streamer_00011"));
            postLoginEventFromActivity(LoginActivity.this);
            finish();

          }
        }
      }
    });
    LiveEventBus.get(EVENT_LOGIN, LoginState.class).observe(this, new Observer<LoginState>() {
      @Override public void onChanged(LoginState loginState) {
        // 已登录时关闭当前页面
        if (loginState.isLogin()) {
          // Any LoginState with isLogin true closes the page, including the one this page posts
          // itself.
          finish();

        }
      }
    });
    /**
     * 登录loading
     */
    loginModel.loading.observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean isShowLoading) {
        // The value is unboxed, so a posted null would throw here.
        if (isShowLoading) {
          if (getLoadingDialog(LoginActivity.this) != null) {
            getLoadingDialog(LoginActivity.this).show();
          }
        } else {
          if (getLoadingDialog(LoginActivity.this) != null) {
            getLoadingDialog(LoginActivity.this).dismiss();
          }
        }
      }
    });
    languageSwitcher.setOnLanguageSelectedListener(
        new LanguageSwitcher.OnLanguageSelectedListener() {
          @Override public void onLanguageSelected(View itemView, int currentIndex) {
            // The shown name is read back from the clicked row's text view and trimmed;
            // currentIndex is not used.
            String languageName =
                ((TextView) itemView.findViewById(ResourceIds.Id.language_state_item)).getText()
                    .toString()
                    .trim();
            login_language_tv.setText(
                CommonUtil.INSTANCE.getStringOfCustom("streamer_00001") + ":" + languageName);
          }
        });
    LiveEventBus.get("ReStartMainActivityBus", Boolean.class).observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean s) {
        // Only true restarts the page; false is ignored, and a null would throw on unboxing.
        if(s){
          restartApp();
        }

      }
    });
  }

  /**
   * 重新启动当前页面。
   * 先清除广告，再给启动当前活动的Intent加上清除任务栈和无动画的FLAG，关闭当前活动后重新启动它。
   */
  public void restartApp() {
    // 清除广告
    CommonUtil.INSTANCE.clearAdvertising();

    // 取得启动当前活动的Intent
    Intent intent = this.getIntent();

    // 设置Intent的FLAG：清除任务栈，且不显示切换动画
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // The flags go on the Intent that first launched this page, so the new instance receives the
    // same extras.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

    // 结束当前活动
    finish();

    // 启动新的活动实例
    this.startActivity(intent);

  }

  @Override public void onBackPressed() {
    long currentTime = System.currentTimeMillis();
    // A press more than 2000 ms after the last toast only shows the toast again. E.g. presses at
    // t=10000 and t=11500 close the page; presses at t=10000 and t=12500 show the toast twice. A
    // gap of exactly 2000 also closes.
    if (currentTime - lastBackPressTime > 2000L) {  // 2秒内没有再次按下返回键，则不退出
      lastBackPressTime = currentTime;
      ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("streamer_00337"));
    } else {
      // A CommonUtil flag is cleared with setVideoCreateTip(false) before the page closes.
      CommonUtil.setVideoCreateTip(false);
      finish();  // 两次均在2秒内按下了返回键，关闭当前页面
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * One handler serves five views and branches on the clicked id; the click listeners are attached
   * in LoginActivity_ViewBinding.
   */
  @OnClick({
      R2.id.login_switch, R2.id.log_in, R2.id.login_protocal, R2.id.login_protocal2,
      R2.id.login_language
  }) public void onViewClicked(View view) {
    if (view.getId() == ResourceIds.Id.login_switch) {
      if (passwordLogin) {
        // INVISIBLE rather than GONE, so the hidden password row and divider keep their space in
        // the layout.
        login_password_ll.setVisibility(View.INVISIBLE);
        login_password_view.setVisibility(View.INVISIBLE);
        login_switch.setText(
            getResources().getString(ResourceIds.Strings.usercenter_account_password_login));
        login_title.setText(
            getResources().getString(ResourceIds.Strings.usercenter_mobile_login));
        log_in.setText(getResources().getString(ResourceIds.Strings.usercenter_verification_code));
        login_account.setHint(
            getResources().getString(ResourceIds.Strings.usercenter_enter_mobile_phone_number));
        passwordLogin = false;
      } else {
        login_password_ll.setVisibility(View.VISIBLE);
        login_password_view.setVisibility(View.VISIBLE);
        login_switch.setText(
            getResources().getString(ResourceIds.Strings.usercenter_mobile_login));
        login_title.setText(
            getResources().getString(ResourceIds.Strings.usercenter_account_password_login));
        log_in.setText(getResources().getString(ResourceIds.Strings.usercenter_login));
        login_account.setHint(getResources().getString(
            ResourceIds.Strings.usercenter_please_enter_the_account_number));
        passwordLogin = true;
      }
      // Both fields are emptied on every switch, so no text carries over from one mode to the
      // other.
      login_account.setText("");
      password.setText("");
    } else if (view.getId() == ResourceIds.Id.log_in) {
      // Checks run in order: empty account, then an empty password in password mode only, then the
      // agreement checkbox; only the first failing check shows its toast.
      if (TextUtils.isEmpty(login_account.getText().toString().trim())) {
        ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("streamer_00005"));
      } else if (passwordLogin && TextUtils.isEmpty(password.getText().toString().trim())) {
        ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("streamer_00006"));
      } else if (!login_checkbox.isChecked()) {
        ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("streamer_00015"));
      } else {
        if (passwordLogin) {
          // The outcome arrives asynchronously through loginResult, observed in initData.
          loginModel.login(login_account.getText().toString().trim(),
              password.getText().toString().trim());
        } else {
          // In mobile mode RegexUtils.isMobileExact decides whether the text is accepted. Only
          // then is SmsActivity opened with it as "mobile" and this page closed.
          if (!TextUtils.isEmpty(login_account.getText().toString().trim())) {
            boolean isMobile = RegexUtils.isMobileExact(login_account.getText().toString().trim());
            if (isMobile) {
              ARouter.getInstance()
                  .build("/UserCenter/SmsActivity")
                  .withString("mobile", login_account.getText().toString().trim())
                  .navigation();
              finish();
            } else {
              ToastUtils.showShort("请输入正确手机号");
            }
          }
        }
      }
    } else if (view.getId() == ResourceIds.Id.login_protocal) {
      // Both agreement links open the same ProtocalWebActivity and differ only in the pro_type
      // extra.
      ARouter.getInstance()
          .build("/UserCenter/ProtocalWebActivity")
          .withString("pro_type", "user_protocal")
          .navigation();
    } else if (view.getId() == ResourceIds.Id.login_protocal2) {
      ARouter.getInstance()
          .build("/UserCenter/ProtocalWebActivity")
          .withString("pro_type", "privacy_pro")
          .navigation();
    } else if (view.getId() == ResourceIds.Id.login_language) {
      // The visible label is updated afterwards by the OnLanguageSelectedListener set in initData.
      languageSwitcher.show();
    }
  }

  /**
   * Static accessor for the anonymous observers; returns null until initData has created the
   * dialog.
   */
  public static LoadingDialog getLoadingDialog(LoginActivity loginActivity) {
    return loginActivity.loadingDialog;
  }
}
