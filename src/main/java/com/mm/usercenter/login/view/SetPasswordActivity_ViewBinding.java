/*
 * Connects SetPasswordActivity to its layout. Each required view is found by id and stored in the
 * activity's public field, and only pwd_determine gets a debouncing listener that forwards to
 * onViewClicked. The one-argument constructor searches the window's decor view. unbind nulls every
 * bound field and detaches that listener, and it throws if called twice.
 */
package com.mm.usercenter.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.usercenter.ResourceIds;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  public SetPasswordActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's field has been nulled.
   */
  public View pwdDetermineView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_close = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_close, "field 'tv_close'", TextView.class);
    target.set_password = Utils.findRequiredViewAsType(source, ResourceIds.Id.set_password, "field 'set_password'", EditText.class);
    target.reenter_password = Utils.findRequiredViewAsType(source, ResourceIds.Id.reenter_password, "field 'reenter_password'", EditText.class);
    // Throws if the id is absent from the layout; castView then fails unless the view is a
    // TextView.
    view = Utils.findRequiredView(source, ResourceIds.Id.pwd_determine, "field 'pwd_determine' and method 'onViewClicked'");
    target.pwd_determine = Utils.castView(view, ResourceIds.Id.pwd_determine, "field 'pwd_determine'", TextView.class);
    pwdDetermineView = view;
    // Rapid repeat taps on the confirm button are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwd_tv = Utils.findRequiredViewAsType(source, ResourceIds.Id.pwd_tv, "field 'pwd_tv'", TextView.class);
    target.pwd_tv2 = Utils.findRequiredViewAsType(source, ResourceIds.Id.pwd_tv2, "field 'pwd_tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_close = null;
    target.set_password = null;
    target.reenter_password = null;
    target.pwd_determine = null;
    target.pwd_tv = null;
    target.pwd_tv2 = null;

    // The listener is removed so the view no longer forwards clicks to the released activity.
    pwdDetermineView.setOnClickListener(null);
    pwdDetermineView = null;
  }
}
