/*
 * Abstract binding for the activity_login layout that holds its fourteen views as final fields
 * plus one LoginModel variable. The overloads without a component take the library's default
 * component and delegate to the deprecated overloads. Those bind or inflate activity_login and
 * cast the result to this type. The concrete subclass decides what setModel does; this class only
 * stores model and hands it back from getModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.usercenter.R;

import com.mm.usercenter.login.vm.LoginModel;
import com.mm.usercenter.weight.MEditText;

public abstract class LoginActivityBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setModel assigns it; getModel returns it as is.
   */
  @Bindable
  public LoginModel model;

  @NonNull
  public final View accountNumberView;

  @NonNull
  public final TextView logInButton;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final View passwordView;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView protocolText2;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as MEditText rather than EditText, so the subclass must cast its view to that class.
   */
  @NonNull
  public final MEditText password;

  /**
   * Each argument is stored in parameter order, not in layout order. Several slots share TextView,
   * LinearLayout or View, so a caller that swaps two of them still compiles but wires the wrong
   * view to the field.
   */
  public LoginActivityBinding(Object obj, View view, int i, View view2, TextView textView,
      EditText editText, TextView textView2, CheckBox checkBox, LinearLayout linearLayout,
      TextView textView3, LinearLayout linearLayout2, View view3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, MEditText editText2) {
    super(obj, view, i);
    this.accountNumberView = view2;
    this.logInButton = textView;
    this.accountEdit = editText;
    this.agreementText = textView2;
    this.checkBox = checkBox;
    this.languageLayout = linearLayout;
    this.languageText = textView3;
    this.passwordLayout = linearLayout2;
    this.passwordView = view3;
    this.protocolText = textView4;
    this.protocolText2 = textView5;
    this.switchText = textView6;
    this.titleText = textView7;
    this.password = editText2;
  }

  /**
   * The layout id passed on is activity_login, so the view should be that layout's root.
   */
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library's binding for activity_login is this type.
    return (LoginActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_login);
  }

  /**
   * When attachToRoot is true the inflated root is added to viewGroup. When attachToRoot is false, a non-null viewGroup
   * only supplies layout params.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    return (LoginActivityBinding) inflateInternal(layoutInflater, R.layout.activity_login, viewGroup, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and without parent
    // layout params.
    return (LoginActivityBinding) inflateInternal(layoutInflater, R.layout.activity_login, null, false, component);
  }

  @Nullable
  public LoginModel getModel() {
    return this.model;
  }

  public abstract void setModel(@Nullable LoginModel loginModel);
}
