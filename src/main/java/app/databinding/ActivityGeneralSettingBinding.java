/*
 * Declares typed handles for the general settings layout and a GeneralSettingModel variable whose
 * setter a subclass supplies. The static inflate methods create the views from
 * activity_general_setting, and the bind methods attach to an existing root. Both go through the
 * data binding mapper, which checks the root tag and builds the concrete class. Screens then reach
 * the views through these fields and set the model through setVm.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.usercenter.ResourceIds;

import com.mm.usercenter.general.vm.GeneralSettingModel;

public abstract class ActivityGeneralSettingBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setVm, which getVm returns; it is null until a model is set.
   */
  @Bindable
  public GeneralSettingModel mVm;

  @NonNull
  public final RelativeLayout cleanRl;

  @NonNull
  public final ImageView feedbackRight;

  @NonNull
  public final RelativeLayout feedbackRl;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View line;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView scanQrCode;

  @NonNull
  public final View topbar;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final TextView userClean;

  @NonNull
  public final TextView userFeedback;

  @NonNull
  public final TextView userPrivacyPolicyTv;

  @NonNull
  public final RelativeLayout userProtocalRl;

  @NonNull
  public final TextView userProtocalTv;

  @NonNull
  public final RelativeLayout usingHelp;

  @NonNull
  public final TextView version;

  /**
   * The nineteen views arrive already found and cast, and are stored once. The parameters are in
   * alphabetical order by field name, and a subclass must pass the views in that same order.
   */
  public ActivityGeneralSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cleanRl, ImageView feedbackRight,
      RelativeLayout feedbackRl, TextView feedbackTv, ImageView ivRight, View line,
      TextView logoutBtn, RelativeLayout privacyPolicy, ImageView qrCode, TextView scanQrCode,
      View topbar, TextView totalTv, TextView userClean, TextView userFeedback,
      TextView userPrivacyPolicyTv, RelativeLayout userProtocalRl, TextView userProtocalTv,
      RelativeLayout usingHelp, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanRl = cleanRl;
    this.feedbackRight = feedbackRight;
    this.feedbackRl = feedbackRl;
    this.feedbackTv = feedbackTv;
    this.ivRight = ivRight;
    this.line = line;
    this.logoutBtn = logoutBtn;
    this.privacyPolicy = privacyPolicy;
    this.qrCode = qrCode;
    this.scanQrCode = scanQrCode;
    this.topbar = topbar;
    this.totalTv = totalTv;
    this.userClean = userClean;
    this.userFeedback = userFeedback;
    this.userPrivacyPolicyTv = userPrivacyPolicyTv;
    this.userProtocalRl = userProtocalRl;
    this.userProtocalTv = userProtocalTv;
    this.usingHelp = usingHelp;
    this.version = version;
  }

  /**
   * setVariable also reaches this when the id is the vm variable.
   */
  public abstract void setVm(@Nullable GeneralSettingModel Vm);

  @Nullable
  public GeneralSettingModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which the deprecated overload then hands
    // to the library inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets layout parameters only when the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGeneralSettingBinding bind(@NonNull View view) {
    // The mapper fails if the view does not carry the activity_general_setting layout tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is what ties this class to its layout, and the mapper uses the same
    // id to choose the concrete binding.
    return ViewDataBinding.<ActivityGeneralSettingBinding>inflateInternal(inflater, ResourceIds.Layout.activity_general_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGeneralSettingBinding>inflateInternal(inflater, ResourceIds.Layout.activity_general_setting, null, false, component);
  }

  @Deprecated
  public static ActivityGeneralSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning the general setting implementation for this layout
    // id.
    return (ActivityGeneralSettingBinding)bind(component, view, ResourceIds.Layout.activity_general_setting);
  }
}
