/*
 * Concrete binding for the coupons layout. The static table maps view ids to slots in a bindings
 * array; mapBindings fills that array from the inflated root, and the constructor hands the slots
 * to the base class. The coupon variable is only stored and feeds no view, so a rebind just clears
 * the dirty flags, which are guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.usercenter.BR;
import app.usercenter.ResourceIds;

public class ActivityCouponsBindingImpl extends ActivityCouponsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root, so the ids start at 1, and the 8 passed to mapBindings is the highest
    // slot plus one.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.couponsTitle, 1);
    sViewsWithIds.put(ResourceIds.Id.couponsSmart, 2);
    sViewsWithIds.put(ResourceIds.Id.couponsRv, 3);
    sViewsWithIds.put(ResourceIds.Id.classic_footer, 4);
    sViewsWithIds.put(ResourceIds.Id.couponsEmpty, 5);
    sViewsWithIds.put(ResourceIds.Id.noData, 6);
    sViewsWithIds.put(ResourceIds.Id.noDataTv, 7);
  }
  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public ActivityCouponsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ActivityCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order, not the slot order: the footer in
    // slot 4 goes first and the title view in slot 1 goes fifth. Any change to the id table must
    // be mirrored here. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's layout tag once it has been mapped, and setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier bits with a single pending flag, and hasPendingBindings reports
        // true until executeBindings resets it to 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the coupon id is accepted; any other id returns false and leaves mCoupon unchanged.
    if (BR.coupon == variableId) {
      setCoupon((com.mm.usercenter.cyvirel.vm.CouponModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCoupon(@Nullable com.mm.usercenter.cyvirel.vm.CouponModel Coupon) {
    this.mCoupon = Coupon;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
