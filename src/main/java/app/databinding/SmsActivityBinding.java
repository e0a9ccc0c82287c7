/*
 * Abstract binding for activity_sms, plus one SmsModel variable. It holds a verification-code
 * input, a title view, a checkbox, two protocol texts, a tip text and a verification text. The
 * component-free overloads hand the library's default component to the deprecated overloads, which
 * bind or inflate activity_sms and cast the result. A subclass implements setModel, and getModel
 * returns the stored value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.usercenter.R;

import com.mm.usercenter.login.vm.SmsModel;
import com.tuo.customview.VerificationCodeView;

public abstract class SmsActivityBinding extends ViewDataBinding {
  /**
   * Null until setModel assigns it.
   */
  @Bindable
  public SmsModel model;

  @NonNull
  public final VerificationCodeView codeView;

  /**
   * Held as a plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView protocolText2;

  @NonNull
  public final TextView tispText;

  @NonNull
  public final TextView verificationText;

  /**
   * Arguments are stored in parameter order; four TextView slots accept each other's views without
   * a compile error.
   */
  public SmsActivityBinding(Object obj, View view, int i, VerificationCodeView codeView,
      View titleView, CheckBox checkBox, TextView protocolText, TextView protocolText2,
      TextView tispText, TextView verificationText) {
    super(obj, view, i);
    this.codeView = codeView;
    this.titleView = titleView;
    this.checkBox = checkBox;
    this.protocolText = protocolText;
    this.protocolText2 = protocolText2;
    this.tispText = tispText;
    this.verificationText = verificationText;
  }

  public static SmsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library's binding for activity_sms is this type; the view should be
    // that layout's root.
    return (SmsActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_sms);
  }

  /**
   * With attachToRoot true the root is added to viewGroup. Otherwise viewGroup only supplies layout params.
   */
  @NonNull
  public static SmsActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmsActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmsActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    return (SmsActivityBinding) inflateInternal(layoutInflater, R.layout.activity_sms, viewGroup, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SmsActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // No parent and not attached, so the root comes back without parent layout params.
    return (SmsActivityBinding) inflateInternal(layoutInflater, R.layout.activity_sms, null, false, component);
  }

  @Nullable
  public SmsModel getModel() {
    return this.model;
  }

  public abstract void setModel(@Nullable SmsModel smsModel);
}
