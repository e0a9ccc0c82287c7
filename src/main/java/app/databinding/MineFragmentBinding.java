/*
 * Abstract binding for the fragment_mine layout. It holds the title, avatar, name and id views and
 * four RelativeLayout rows, along with one MineModel variable. The overloads without a component
 * use the library's default component and delegate to the deprecated overloads. Those bind or
 * inflate fragment_mine and cast the result to this type. Subclasses implement setModel; this
 * class only stores model and returns it from getModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.usercenter.R;

import com.mm.usercenter.mine.vm.MineModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MineFragmentBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setModel assigns it.
   */
  @Bindable
  public MineModel model;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final RelativeLayout logoutLayout;

  /**
   * Each argument is stored in the field at the same position. Four slots share RelativeLayout and
   * three share TextView, so swapping two views of one type still compiles but wires the wrong
   * view to the field.
   */
  public MineFragmentBinding(Object obj, View view, int i, TextView textView,
      RelativeLayout relativeLayout, RelativeLayout relativeLayout2, CircleImageView circleImageView,
      RelativeLayout relativeLayout3, TextView textView2, TextView textView3,
      RelativeLayout relativeLayout4) {
    super(obj, view, i);
    this.titleText = textView;
    this.settingsLayout = relativeLayout;
    this.profileLayout = relativeLayout2;
    this.avatarImage = circleImageView;
    this.infoLayout = relativeLayout3;
    this.nameText = textView2;
    this.idText = textView3;
    this.logoutLayout = relativeLayout4;
  }

  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library's binding for fragment_mine is this type, so the view should be
    // that layout's root.
    return (MineFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_mine);
  }

  /**
   * attachToRoot decides whether the root is added to viewGroup. A non-null viewGroup always supplies layout
   * params.
   */
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Same result as passing the default component with no parent and attachToRoot false.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    return (MineFragmentBinding) inflateInternal(layoutInflater, R.layout.fragment_mine, viewGroup, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root comes back without parent layout params.
    return (MineFragmentBinding) inflateInternal(layoutInflater, R.layout.fragment_mine, null, false, component);
  }

  @Nullable
  public MineModel getModel() {
    return this.model;
  }

  public abstract void setModel(@Nullable MineModel mineModel);
}
