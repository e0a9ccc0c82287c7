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

import c.b.g0;
import c.b.h0;
import c.n.c_2;
import c.n.m_2;

import com.mm.mainvideo.R;
import com.mm.mainvideo.main.vm.MainModel;

/**
 * Holds the views of activity_main and the model variable. The Impl subclass supplies setModel and
 * the rebinding logic.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  // variables
  @c_2
  public MainModel model;
  // views
  @g0
  public final LinearLayout bottomTab;
  @g0
  public final TextView createRoomTip;
  @g0
  public final FrameLayout frameContainer;
  @g0
  public final ImageView indexCartIcon;
  @g0
  public final TextView indexCartText;
  @g0
  public final ImageView indexClassifyIcon;
  @g0
  public final TextView indexClassifyText;
  @g0
  public final ImageView indexFindIcon;
  @g0
  public final TextView indexFindText;
  @g0
  public final TextView indexHomeText;
  @g0
  public final ImageView indexHomeIcon;
  @g0
  public final ImageView indexMineIcon;
  @g0
  public final TextView indexMineText;
  @g0
  public final RelativeLayout tabHome;
  @g0
  public final RelativeLayout tabClassify;
  @g0
  public final RelativeLayout tabFind;
  @g0
  public final RelativeLayout tabCart;
  @g0
  public final RelativeLayout tabMine;
  @g0
  public final ImageView createRoomIcon;
  @g0
  public final ImageView lineDivider;
  @g0
  public final View msgTipView;


  /**
   * The Impl passes slots of its bindings array in this parameter order. Swapping two views of the
   * same type still compiles but binds the wrong view.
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


  public static ActivityMainBinding bind(@g0 View view) {
      // Delegates with the default component returned by m_2.i().
      return bindWithComponent(view, m_2.i());
  }
  @Deprecated
  public static ActivityMainBinding bindWithComponent(@g0 View view, @h0 Object component) {
      // The cast holds only because the mapper returns ActivityMainBindingImpl for activity_main.
      // A view whose tag is not "layout/activity_main_0" throws in the mapper.
      return (ActivityMainBinding)ViewDataBinding.q(component, view, R.layout.activity_main);
  }

  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
  // methods for inflate
  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

  @g0
  public static ActivityMainBinding inflate(@g0 LayoutInflater inflater) {
      return inflateWithComponent(inflater, m_2.i());
  }
  @g0
  public static ActivityMainBinding inflate(@g0 LayoutInflater inflater, @h0 ViewGroup root, boolean attachToRoot) {
      // attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to
      // root.
      return inflateWithParentAndComponent(inflater, root, attachToRoot, m_2.i());
  }
  @Deprecated
  @g0
  public static ActivityMainBinding inflateWithParentAndComponent(@g0 LayoutInflater inflater, @h0 ViewGroup root, boolean attachToRoot, @h0 Object component) {
      return (ActivityMainBinding)ViewDataBinding.g0(inflater, R.layout.activity_main, root, attachToRoot, component);
  }
  @Deprecated
  @g0
  public static ActivityMainBinding inflateWithComponent(@g0 LayoutInflater inflater, @h0 Object component) {
      // With no parent, the root view's layout params are not resolved against any container.
      return (ActivityMainBinding)ViewDataBinding.g0(inflater, R.layout.activity_main, null, false, component);
  }

  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
  // variable getters/setters
  //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

  @h0
  public MainModel getModel() {
      // Null until setModel is called. The click handlers skip any work while it is null.
      return this.model;
  }
  public abstract void setModel(@h0 MainModel model);

}
