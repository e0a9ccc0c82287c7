/*
 * Concrete binding for the statistic layout. Three views with ids take slots 1 to 3 after the root
 * in slot 0; mapBindings fills a four-entry array, and the constructor hands the slots to the base
 * class. The lbrvm variable is only stored, so a rebind just resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.usercenter.BR;
import app.usercenter.ResourceIds;

public class ActivityLiveBroadcastRoomStatisticBindingImpl extends ActivityLiveBroadcastRoomStatisticBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.cyvirelTitle, 1);
    sViewsWithIds.put(ResourceIds.Id.cyvirelIndicator, 2);
    sViewsWithIds.put(ResourceIds.Id.cyvirelVp, 3);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public ActivityLiveBroadcastRoomStatisticBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 4 is slot 3 plus one, so a new id needs both a table entry and a larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ActivityLiveBroadcastRoomStatisticBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The indicator is in slot 2 but is passed first, following the base parameter order rather
    // than the table.
    super(bindingComponent, root, 0
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
        , (android.view.View) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's layout tag and registers this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets one pending bit, which hasPendingBindings reports until executeBindings resets the
        // flags.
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
    // Returns false for any id other than lbrvm.
    if (BR.lbrvm == variableId) {
      setLbrvm((com.mm.usercenter.cyvirel.vm.LiveBroadcastRoomStatisticModle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLbrvm(@Nullable
      com.mm.usercenter.cyvirel.vm.LiveBroadcastRoomStatisticModle Lbrvm) {
    this.mLbrvm = Lbrvm;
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
