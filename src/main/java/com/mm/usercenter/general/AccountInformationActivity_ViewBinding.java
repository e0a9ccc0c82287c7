/*
 * ButterKnife view binding that fills the two @BindView label fields of AccountInformationActivity
 * from its view tree and clears them again in unbind.
 */
package com.mm.usercenter.general;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.mobile.usercenter.R;

public class AccountInformationActivity_ViewBinding implements Unbinder {
  public AccountInformationActivity target;

  @UiThread
  public AccountInformationActivity_ViewBinding(AccountInformationActivity target) {
    // Binds against the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInformationActivity_ViewBinding(AccountInformationActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.account_nike =
        Utils.findRequiredViewAsType(source, R.id.account_nike, "field 'account_nike'", TextView.class);
    target.account_number =
        Utils.findRequiredViewAsType(source, R.id.account_number, "field 'account_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInformationActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.account_nike = null;
    target.account_number = null;
  }
}
