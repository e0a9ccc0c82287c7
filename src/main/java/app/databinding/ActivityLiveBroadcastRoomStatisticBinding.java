/*
 * Declares the view handles for the live broadcast room statistic layout (an indicator, a title
 * view and a ViewPager) plus a LiveBroadcastRoomStatisticModle variable that a subclass sets. The
 * inflate methods build the views from the layout resource and the bind methods wrap an existing
 * root. Both go through the data binding mapper, which is keyed by the root's layout tag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.usercenter.ResourceIds;

import com.mm.usercenter.cyvirel.vm.LiveBroadcastRoomStatisticModle;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityLiveBroadcastRoomStatisticBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setLbrvm, which getLbrvm returns; it is null until assigned.
   */
  @Bindable
  public LiveBroadcastRoomStatisticModle mLbrvm;

  @NonNull
  public final MagicIndicator cyvirelIndicator;

  @NonNull
  public final View cyvirelTitle;

  @NonNull
  public final ViewPager cyvirelVp;

  /**
   * Stores the three resolved views in parameter order, so a subclass must pass the indicator,
   * then the title, then the pager.
   */
  public ActivityLiveBroadcastRoomStatisticBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator cyvirelIndicator, View cyvirelTitle,
      ViewPager cyvirelVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cyvirelIndicator = cyvirelIndicator;
    this.cyvirelTitle = cyvirelTitle;
    this.cyvirelVp = cyvirelVp;
  }

  public abstract void setLbrvm(@Nullable LiveBroadcastRoomStatisticModle Lbrvm);

  @Nullable
  public LiveBroadcastRoomStatisticModle getLbrvm() {
    return mLbrvm;
  }

  @NonNull
  public static ActivityLiveBroadcastRoomStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveBroadcastRoomStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLiveBroadcastRoomStatisticBinding bind(@NonNull View view) {
    // The mapper accepts only a root inflated from activity_livebroadcastroomstatistic that still
    // has its layout tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveBroadcastRoomStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveBroadcastRoomStatisticBinding>inflateInternal(inflater, ResourceIds.Layout.activity_livebroadcastroomstatistic, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLiveBroadcastRoomStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveBroadcastRoomStatisticBinding>inflateInternal(inflater, ResourceIds.Layout.activity_livebroadcastroomstatistic, null, false, component);
  }

  @Deprecated
  public static ActivityLiveBroadcastRoomStatisticBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLiveBroadcastRoomStatisticBinding)bind(component, view, ResourceIds.Layout.activity_livebroadcastroomstatistic);
  }
}
