/*
 * ButterKnife binding for FeedbackActivity that looks up each annotated view in the window's view
 * tree and assigns it to the activity's field. It also attaches click listeners to cancel and
 * confirm that forward to onViewClicked. It keeps those two views so unbind can detach the
 * listeners, and unbind then clears every field so the activity no longer holds its views.
 */
package com.mm.usercenter.general;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.mm.common.customview.SuperTextView;

import app.mobile.usercenter.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;
    View view;
    // Each lookup throws if the view is missing or has another type, so the layout and the fields
    // must stay in step.
    target.tv_topbar_title =
        Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tv_topbar_title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.et_mobile =
        Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.question_ontent =
        Utils.findRequiredViewAsType(source, R.id.question_ontent, "field 'question_ontent'", TextView.class);
    target.et_details = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'et_details'", EditText.class);
    target.do_you_agree_that =
        Utils.findRequiredViewAsType(source, R.id.do_you_agree_that, "field 'do_you_agree_that'", TextView.class);
    // The raw view is fetched first and cast separately because it also receives a click listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", SuperTextView.class);
    // Kept so unbind can remove the listener later.
    cancelView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Confirm follows the same pattern as cancel: cast for the field, saved for unbind and given a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", SuperTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against unbinding twice, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_topbar_title = null;
    target.name = null;
    target.et_name = null;
    target.mobile = null;
    target.et_mobile = null;
    target.email = null;
    target.et_email = null;
    target.question_ontent = null;
    target.et_details = null;
    target.do_you_agree_that = null;
    target.cancel = null;
    target.confirm = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
