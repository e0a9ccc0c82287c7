/*
 * Connects GeneralSettingActivity's twelve annotated view fields to views under a root view, and
 * later cuts them loose again. The one-argument constructor uses the window's decor view as that
 * root and passes it to the two-argument one, which looks up and casts each id. unbind clears the
 * back-reference first and then every field, so a second unbind fails.
 */
package com.mm.usercenter.general;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.lib.usercenter.R;

public class GeneralSettingActivity_ViewBinding implements Unbinder {
  public GeneralSettingActivity activity;

  @UiThread
  public GeneralSettingActivity_ViewBinding(GeneralSettingActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GeneralSettingActivity_ViewBinding(GeneralSettingActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing from the root or the view has another type. The
    // quoted field name goes into that error, so a bad layout fails here at bind time rather than
    // later at first use.
    activity.userProtocalRl = Utils.findRequiredViewAsType(source, R.id.user_protocal_rl, "field 'userProtocalRl'", RelativeLayout.class);
    activity.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacyPolicy, "field 'privacyPolicy'", RelativeLayout.class);
    activity.usingHelp = Utils.findRequiredViewAsType(source, R.id.usingHelp, "field 'usingHelp'", RelativeLayout.class);
    activity.cleanRl = Utils.findRequiredViewAsType(source, R.id.clean_rl, "field 'cleanRl'", RelativeLayout.class);
    activity.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", TextView.class);
    activity.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    activity.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    activity.user_protocal_tv = Utils.findRequiredViewAsType(source, R.id.user_protocal_tv, "field 'user_protocal_tv'", TextView.class);
    activity.user_privacy_policy_tv = Utils.findRequiredViewAsType(source, R.id.user_privacy_policy_tv, "field 'user_privacy_policy_tv'", TextView.class);
    activity.user_clean = Utils.findRequiredViewAsType(source, R.id.user_clean, "field 'user_clean'", TextView.class);
    activity.user_feedback = Utils.findRequiredViewAsType(source, R.id.user_feedback, "field 'user_feedback'", TextView.class);
    activity.scanQRCode = Utils.findRequiredViewAsType(source, R.id.scanQRCode, "field 'scanQRCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralSettingActivity activity = this.activity;
    // Guards against unbinding twice: the back-reference is nulled just below, so any second call
    // ends here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling the fields stops the activity from holding on to the views after unbinding; reading
    // them afterwards gives null.
    activity.userProtocalRl = null;
    activity.privacyPolicy = null;
    activity.usingHelp = null;
    activity.cleanRl = null;
    activity.logoutBtn = null;
    activity.total_tv = null;
    activity.version = null;
    activity.user_protocal_tv = null;
    activity.user_privacy_policy_tv = null;
    activity.user_clean = null;
    activity.user_feedback = null;
    activity.scanQRCode = null;
  }
}
