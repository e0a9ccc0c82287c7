/*
 * Connects LoginActivity to its layout. Each required view is found by id under the source view
 * and stored in the activity's public field; the five clickable views also get a debouncing
 * listener that passes the clicked view to LoginActivity.onViewClicked. The one-argument
 * constructor searches the activity window's decor view, and it is the constructor that
 * ButterKnife.bind(activity) in initData reaches. The clickable views are also kept in this
 * object's fields so that unbind can remove their listeners. unbind nulls every bound field and
 * listener, and a second call throws.
 */
package com.mm.usercenter.login.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.usercenter.ResourceIds;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind detects a repeat call.
   */
  public LoginActivity target;

  /**
   * Kept only so unbind can still reach the view after the activity's own field has been nulled.
   */
  public View loginSwitchView;

  public View logInView;

  public View loginLanguageView;

  public View loginProtocalView;

  public View loginProtocal2View;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are looked up under the decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this field and method description in its message, when the id
    // is absent, so a missing view breaks binding instead of leaving a null field.
    view = Utils.findRequiredView(source, ResourceIds.Id.login_switch, "field 'login_switch' and method 'onViewClicked'");
    // castView fails unless the found view is a TextView.
    target.login_switch = Utils.castView(view, ResourceIds.Id.login_switch, "field 'login_switch'", TextView.class);
    loginSwitchView = view;
    // The debouncing listener drops rapid repeat clicks and passes the view on to onViewClicked,
    // which then branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.login_password_ll = Utils.findRequiredViewAsType(source, ResourceIds.Id.login_password_ll, "field 'login_password_ll'", LinearLayout.class);
    // No cast is needed because the field is typed as a plain View.
    target.login_password_view = Utils.findRequiredView(source, ResourceIds.Id.login_password_view, "field 'login_password_view'");
    target.login_account = Utils.findRequiredViewAsType(source, ResourceIds.Id.login_account, "field 'login_account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, ResourceIds.Id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, ResourceIds.Id.log_in, "field 'log_in' and method 'onViewClicked'");
    target.log_in = Utils.castView(view, ResourceIds.Id.log_in, "field 'log_in'", TextView.class);
    logInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_title = Utils.findRequiredViewAsType(source, ResourceIds.Id.login_title, "field 'login_title'", TextView.class);
    target.login_checkbox = Utils.findRequiredViewAsType(source, ResourceIds.Id.login_checkbox, "field 'login_checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, ResourceIds.Id.login_language, "field 'login_language' and method 'onViewClicked'");
    target.login_language = Utils.castView(view, ResourceIds.Id.login_language, "field 'login_language'", LinearLayout.class);
    loginLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_language_tv = Utils.findRequiredViewAsType(source, ResourceIds.Id.login_language_tv, "field 'login_language_tv'", TextView.class);
    target.login_agreement = Utils.findRequiredViewAsType(source, ResourceIds.Id.login_agreement, "field 'login_agreement'", TextView.class);
    view = Utils.findRequiredView(source, ResourceIds.Id.login_protocal, "field 'login_protocal' and method 'onViewClicked'");
    target.login_protocal = Utils.castView(view, ResourceIds.Id.login_protocal, "field 'login_protocal'", TextView.class);
    loginProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.Id.login_protocal2, "field 'login_protocal2' and method 'onViewClicked'");
    target.login_protocal2 = Utils.castView(view, ResourceIds.Id.login_protocal2, "field 'login_protocal2'", TextView.class);
    loginProtocal2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // After the first unbind the target is null, so a repeat call throws instead of running on
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any later use of these fields in LoginActivity would hit null.
    target.login_switch = null;
    target.login_password_ll = null;
    target.login_password_view = null;
    target.login_account = null;
    target.password = null;
    target.log_in = null;
    target.login_title = null;
    target.login_checkbox = null;
    target.login_language = null;
    target.login_language_tv = null;
    target.login_agreement = null;
    target.login_protocal = null;
    target.login_protocal2 = null;

    // Listeners are removed before the references are dropped, so the views no longer forward
    // clicks to the activity.
    loginSwitchView.setOnClickListener(null);
    loginSwitchView = null;
    logInView.setOnClickListener(null);
    logInView = null;
    loginLanguageView.setOnClickListener(null);
    loginLanguageView = null;
    loginProtocalView.setOnClickListener(null);
    loginProtocalView = null;
    loginProtocal2View.setOnClickListener(null);
    loginProtocal2View = null;
  }
}
