/*
 * Abstract binding for activity_set_password, plus one SetPasswordModel variable. It holds a back
 * image, two password EditTexts, their label texts, a confirm text, a close text and a content
 * RelativeLayout. The component-free overloads pass the library's default component to the
 * deprecated overloads, which bind or inflate activity_set_password and cast the result. The
 * subclass implements setModel, and getModel returns whatever was stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.usercenter.R;

import com.mm.usercenter.login.vm.SetPasswordModel;

public abstract class SetPasswordActivityBinding extends ViewDataBinding {
  /**
   * Null until setModel assigns it; getModel returns it unchanged.
   */
  @Bindable
  public SetPasswordModel model;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView pwdDetermine;

  @NonNull
  public final TextView pwdText;

  @NonNull
  public final TextView pwdText2;

  /**
   * reenterPassword and passwordEdit are both EditText, so only the argument order of the subclass
   * tells them apart.
   */
  @NonNull
  public final EditText reenterPassword;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView closeText;

  /**
   * Fields are set from arguments in parameter order. Same-typed slots, three TextViews and two
   * EditTexts, accept each other's views without a compile error.
   */
  public SetPasswordActivityBinding(Object obj, View view, int i, ImageView imageView,
      TextView textView, TextView textView2, TextView textView3, EditText editText,
      RelativeLayout relativeLayout, EditText editText2, TextView textView4) {
    super(obj, view, i);
    this.backImage = imageView;
    this.pwdDetermine = textView;
    this.pwdText = textView2;
    this.pwdText2 = textView3;
    this.reenterPassword = editText;
    this.contentLayout = relativeLayout;
    this.passwordEdit = editText2;
    this.closeText = textView4;
  }

  public static SetPasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetPasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library's binding for activity_set_password is this type; the view
    // should be that layout's root.
    return (SetPasswordActivityBinding) ViewDataBinding.bind(component, view,
        R.layout.activity_set_password);
  }

  /**
   * attachToRoot decides whether the root is attached to viewGroup. A non-null viewGroup always supplies
   * layout params.
   */
  @NonNull
  public static SetPasswordActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetPasswordActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetPasswordActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    return (SetPasswordActivityBinding) inflateInternal(layoutInflater, R.layout.activity_set_password,
        viewGroup, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SetPasswordActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached and without parent
    // layout params.
    return (SetPasswordActivityBinding) inflateInternal(layoutInflater, R.layout.activity_set_password, null,
        false, component);
  }

  @Nullable
  public SetPasswordModel getModel() {
    return this.model;
  }

  public abstract void setModel(@Nullable SetPasswordModel setPasswordModel);
}
