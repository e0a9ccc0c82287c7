/*
 * Declares the typed view handles and the coupon variable for the activity_coupons layout, and
 * leaves variable handling to a concrete subclass. The static inflate methods build a binding from
 * the layout resource, and the bind methods wrap a view that was already inflated from it. Both go
 * through the data binding mapper, which picks the concrete class by the root view's tag. Callers
 * then read the view fields directly and pass a CouponModel through setCoupon.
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
import androidx.recyclerview.widget.RecyclerView;

import app.usercenter.ResourceIds;

import com.mm.usercenter.cyvirel.vm.CouponModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public abstract class ActivityCouponsBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setCoupon, which getCoupon returns; it is null until a value is
   * set.
   */
  @Bindable
  public CouponModel mCoupon;

  @NonNull
  public final ClassicsFooter classicFooter;

  @NonNull
  public final RelativeLayout couponsEmpty;

  @NonNull
  public final RecyclerView couponsRv;

  @NonNull
  public final SmartRefreshLayout couponsSmart;

  @NonNull
  public final View couponsTitle;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final TextView noDataTv;

  /**
   * The subclass has already found and cast each view, so the constructor only stores them and
   * every field stays fixed for the binding's lifetime.
   */
  public ActivityCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter classicFooter, RelativeLayout couponsEmpty, RecyclerView couponsRv,
      SmartRefreshLayout couponsSmart, View couponsTitle, ImageView noData, TextView noDataTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicFooter = classicFooter;
    this.couponsEmpty = couponsEmpty;
    this.couponsRv = couponsRv;
    this.couponsSmart = couponsSmart;
    this.couponsTitle = couponsTitle;
    this.noData = noData;
    this.noDataTv = noDataTv;
  }

  /**
   * The concrete binding implements this, and setVariable also reaches it when given the coupon
   * variable id.
   */
  public abstract void setCoupon(@Nullable CouponModel Coupon);

  @Nullable
  public CouponModel getCoupon() {
    return mCoupon;
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets layout parameters only
    // when the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCouponsBinding bind(@NonNull View view) {
    // The view must be the root of an activity_coupons inflation that still carries its layout
    // tag, or the mapper rejects it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponsBinding>inflateInternal(inflater, ResourceIds.Layout.activity_coupons, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponsBinding>inflateInternal(inflater, ResourceIds.Layout.activity_coupons, null, false, component);
  }

  @Deprecated
  public static ActivityCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCouponsBinding)bind(component, view, ResourceIds.Layout.activity_coupons);
  }
}
