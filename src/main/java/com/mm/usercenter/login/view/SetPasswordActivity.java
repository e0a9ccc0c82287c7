/*
 * Screen for choosing a password, which LoginActivity opens after a first login. Each of the two
 * fields has a watcher that enables the confirm button only while both are non-empty, and onResume
 * applies the same state again. On confirm, the first field must match an 8–16 character pattern
 * and equal the second before setPasswordModel.setPassword runs. The model's passwordResult
 * LiveData then decides the outcome: code 0 clears CommonUtil's password flag, opens the main
 * page, posts LoginState(true) on the "login" bus and finishes. The model's loading LiveData shows
 * and hides the LoadingDialog.
 */
package com.mm.usercenter.login.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.mm.usercenter.login.vm.SetPasswordModel;

import app.common.ParamStore;
import app.ui.widget.LoadingDialog;
import app.usercenter.BR;
import app.module.usercenter.R2;
import app.usercenter.ResourceIds;
import app.databinding.SetPasswordActivityBinding;
import com.blankj.utilcode.util.RegexUtils;

/**
 * This path matches the one LoginActivity builds for a first login.
 */
@Route(path = "/UserCenter/SetPasswordActivity")
public class SetPasswordActivity extends BaseActivity<SetPasswordActivityBinding> {
  @BindView(R2.id.tv_close) public TextView tv_close;
  @BindView(R2.id.set_password) public EditText set_password;
  @BindView(R2.id.reenter_password) public EditText reenter_password;
  @BindView(R2.id.pwd_determine) public TextView pwd_determine;
  @BindView(R2.id.pwd_tv) public TextView pwd_tv;
  @BindView(R2.id.pwd_tv2) public TextView pwd_tv2;
  public LoadingDialog loadingDialog;
  public SetPasswordModel setPasswordModel;

  @Override public void initViewModel() {
    setPasswordModel = getViewModel(SetPasswordModel.class);
  }

  @Override public ParamStore createVariables() {
    // Must run after initViewModel so a non-null setPasswordModel reaches the layout binding under
    // BR.model.
    return new ParamStore().putIfAbsent(BR.model, setPasswordModel);
  }

  @Override public int getLayoutId() {
    return ResourceIds.Layout.activity_set_password;
  }

  @Override public void initData(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    // Created before the loading observer is registered, so the dialog exists once that observer
    // starts receiving values.
    loadingDialog = new LoadingDialog(this);
    tv_close.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00016"));
    pwd_tv.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00017"));
    pwd_tv2.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00018"));
    set_password.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00019"));
    // Both fields use the same hint key.
    reenter_password.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00019"));
    pwd_determine.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00020"));
    /**
     * 密码输入监听回调
     */
    addPasswordTextWatcher(set_password);
    // Watchers are attached only after binding, and each edit to either field re-evaluates the
    // button.
    addPasswordTextWatcher(reenter_password);

    /**
     * 设置密码result
     */
    setPasswordModel.passwordResult.observe(this, new Observer<Integer>() {
      @Override public void onChanged(Integer code) {
        // Only 0 counts as success. Any other code leaves the page open; its text was shown as a
        // toast when the answer came.
        if (code.intValue() == 0) {
          // Reverses the true value that LoginActivity stored when the login was a first login.
          CommonUtil.INSTANCE.setIsPwd(false);
          ARouter.getInstance()
              .build("/AppModule/MainActivity")
              .navigation();
          // The literal key equals LoginActivity.EVENT_LOGIN, so a LoginActivity still observing
          // it closes itself.
          LiveEventBus.get("login").post(new LoginState(true));
          finish();
        }
      }
    });
    /**
     * 登录loading
     */
    setPasswordModel.loading.observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean isShowLoading) {
        // The value is unboxed, so a posted null would throw here.
        if (isShowLoading) {
          if (getLoadingDialog(SetPasswordActivity.this) != null) {
            getLoadingDialog(SetPasswordActivity.this).show();
          }
        } else {
          if (getLoadingDialog(SetPasswordActivity.this) != null) {
            getLoadingDialog(SetPasswordActivity.this).dismiss();
          }
        }
      }
    });
  }

  public static void updateDetermineButtonStatic(SetPasswordActivity activity) {
    // Static bridge so the anonymous TextWatcher can reach the private updateDetermineButton.
    activity.updateDetermineButton();
  }

  private void addPasswordTextWatcher(EditText passwordEditText) {
    passwordEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 在文本改变之前的操作
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 当文本改变时的操作
        updateDetermineButtonStatic(SetPasswordActivity.this);
      }

      @Override public void afterTextChanged(Editable s) {
        // 在文本改变之后的操作
      }
    });
  }

  private void updateDetermineButton() {
    // 检查两个EditText是否都不为空
    if (reenter_password.length() != 0 && set_password.length() != 0) {
      // 两个输入框都不为空，启用按钮并设置文字为白色
      pwd_determine.setEnabled(true);
      // Only emptiness is tested here: "a" with "" disables the button, "a" with "b" enables it.
      // Length, content and equality are checked on click.
      pwd_determine.setTextColor(getResources().getColor(ResourceIds.Color.white));
    } else {
      // 至少有一个输入框为空，禁用按钮并设置文字为灰色
      pwd_determine.setEnabled(false);
      pwd_determine.setTextColor(
          getResources().getColor(ResourceIds.Color.usercenter_AEAEAE));
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, so the button starts disabled while both fields are still empty,
    // before any typing.
    updateDetermineButton();
  }

  @OnClick({ R2.id.pwd_determine }) public void onViewClicked(View view) {
    if (view.getId() == ResourceIds.Id.pwd_determine) {
      String password = set_password.getText().toString().trim();
      String confirmPassword = reenter_password.getText().toString().trim();
      // The texts are trimmed, so a field holding only spaces counts as empty here even though the
      // button was enabled.
      if (TextUtils.isEmpty(password) || TextUtils.isEmpty (confirmPassword)) {
        ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("streamer_00316"));
      } else {
        // 8到16位，须同时包含数字、小写字母和大写字母
        boolean isMatch = RegexUtils.isMatch(
            "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[a-zA-Z0-9!@\\\\#$%^&*+=><_?|{}\\[\\](),./:;\\\"'-]{8,16}$",
            password);

        // The pattern check comes before the equality check. "Abcdefg1" passes; "abcdefg1" fails
        // for lacking an uppercase letter, "Abc1" is too short, and any space fails because space
        // is not in the allowed set.
        if (!isMatch) {
          ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("audience_00136"));
        } else if (!confirmPassword.equals(password)) {
          ToastUtils.showShort(CommonUtil.INSTANCE.getStringOfCustom("streamer_00021"));
        } else {
          // The second field is read and trimmed again; at this point it equals the first.
          setPasswordModel.setPassword(password,
              reenter_password.getText().toString().trim());
        }
      }
    }
  }

  public static LoadingDialog getLoadingDialog(SetPasswordActivity setPasswordActivity) {
    // Static accessor for the anonymous observer; returns null until initData has created the
    // dialog.
    return setPasswordActivity.loadingDialog;
  }
}
