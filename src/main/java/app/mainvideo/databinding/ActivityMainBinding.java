/*
 * Declares the typed binding for the activity_main layout: final fields hold the bottom tab bar's
 * views, the frame container and the tip views, plus a bindable MainModel variable. The static
 * bind and inflate methods pass the work to ViewDataBinding with R.layout.activity_main.
 * MainVideoDataBinderMapper resolves that layout to ActivityMainBindingImpl, which is why the
 * casts to this type hold. The subclass fills the view fields through the constructor and
 * implements setModel, so the views are ready once an instance exists, while model stays null
 * until setModel is called.
 */
package app.mainvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.mm.mainvideo.R;
import com.mm.mainvideo.main.vm.MainModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  // variables
  @Bindable
  public MainModel model;
  // views
  @NonNull
  public final LinearLayout bottomTab;
  @NonNull
  public final TextView createRoomTip;
  @NonNull
  public final FrameLayout frameContainer;
  @NonNull
  public final ImageView indexCartIcon;
  @NonNull
  public final TextView indexCartText;
  @NonNull
  public final ImageView indexClassifyIcon;
  @NonNull
  public final TextView indexClassifyText;
  @NonNull
  public final ImageView indexFindIcon;
  @NonNull
  public final TextView indexFindText;
  @NonNull
  public final TextView indexHomeText;
  /**
   * ActivityMainBindingImpl fills indexHomeIcon from the view with id index_homes and
   * indexHomeText from index_home_tv.
   */
  @NonNull
  public final ImageView indexHomeIcon;
  @NonNull
  public final ImageView indexMineIcon;
  @NonNull
  public final TextView indexMineText;
  /**
   * The five tab containers have no view ids in ActivityMainBindingImpl; they are found by their
   * binding tags, which the subclass clears, and it attaches the click listeners to them.
   */
  @NonNull
  public final RelativeLayout tabHome;
  @NonNull
  public final RelativeLayout tabClassify;
  @NonNull
  public final RelativeLayout tabFind;
  @NonNull
  public final RelativeLayout tabCart;
  @NonNull
  public final RelativeLayout tabMine;
  /**
   * createRoomIcon comes from iv_create_room, lineDivider from line and msgTipView from msgTip, so
   * these field names differ from the layout ids.
   */
  @NonNull
  public final ImageView createRoomIcon;
  @NonNull
  public final ImageView lineDivider;
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View msgTipView;


  /**
   * The parameter order must match the argument order in ActivityMainBindingImpl's super call,
   * where each argument is a cast slot of the bindings array; swapping two views of the same type
   * would bind the wrong view without any error. _localFieldCount is the number of observable
   * fields the binding watches, and the subclass passes 0.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomTab, TextView createRoomTip, FrameLayout frameContainer, ImageView indexCartIcon, TextView indexCartText, ImageView indexClassifyIcon, TextView indexClassifyText, ImageView indexFindIcon, TextView indexFindText, TextView indexHomeText, ImageView indexHomeIcon, ImageView indexMineIcon, TextView indexMineText, RelativeLayout tabHome, RelativeLayout tabClassify, RelativeLayout tabFind, RelativeLayout tabCart, RelativeLayout tabMine, ImageView createRoomIcon, ImageView lineDivider, View msgTipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTab = bottomTab;
    this.createRoomTip = createRoomTip;
    this.frameContainer = frameContainer;
    this.indexCartIcon = indexCartIcon;
    this.indexCartText = indexCartText;
    this.indexClassifyIcon = indexClassifyIcon;
    this.indexClassifyText = indexClassifyText;
    this.indexFindIcon = indexFindIcon;
    this.indexFindText = indexFindText;
    this.indexHomeText = indexHomeText;
    this.indexHomeIcon = indexHomeIcon;
    this.indexMineIcon = indexMineIcon;
    this.indexMineText = indexMineText;
    this.tabHome = tabHome;
    this.tabClassify = tabClassify;
    this.tabFind = tabFind;
    this.tabCart = tabCart;
    this.tabMine = tabMine;
    this.createRoomIcon = createRoomIcon;
    this.lineDivider = lineDivider;
    this.msgTipView = msgTipView;
  }

  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
  // methods for bind
  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------


  public static ActivityMainBinding bind(@NonNull View view) {
      // Delegates with the default component returned by DataBindingUtil.getDefaultComponent().
      return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityMainBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
      // The cast relies on the mapper returning ActivityMainBindingImpl for this layout;
      // MainVideoDataBinderMapper throws RuntimeException if the view has no tag and
      // IllegalArgumentException if the tag is not layout/activity_main_0.
      return (ActivityMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
  }

  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
  // methods for inflate
  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // With attachToRoot true the inflated tree is added to root; with a null root no layout
      // params come from a parent.
      return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent and without attaching, so the caller must add the binding's root
      // view to a view tree.
      return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
  // variable getters/setters
  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

  @Nullable
  public MainModel getModel() {
      // Null until setModel is called with a model, and null again after setModel(null).
      return this.model;
  }
  /**
   * ActivityMainBindingImpl stores the field, sets a dirty bit, notifies property 5 and requests a
   * rebind.
   */
  public abstract void setModel(@Nullable MainModel model);

}
