/*
 * Concrete binding for fragment_cyvirel. The two-argument constructor lets the library collect the
 * layout's views into an array. The array constructor hands those views to the superclass, clears
 * the root's tag, registers this binding on the root and marks a binding pass as pending.
 * BR.liveBroadcastModel is the only variable id it accepts. setModel just stores the value, and
 * executeBindings writes nothing to the views; it only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.usercenter.BR;
import app.usercenter.R;

import com.mm.usercenter.cyvirel.vm.LiveBroadcastStatisticModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class CyviRelFragmentBindingImpl extends CyviRelFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Read and written under this object's lock; any non-zero value means a binding pass is pending.
   */
  public long dirtyFlags;

  static {
    // Index 0 is reserved for the root, so the list goes to 1 and the footer to 2; these indices
    // must match the casts in the array constructor.
    viewsWithIds.put(R.id.cyvirelRv, 1);
    viewsWithIds.put(R.id.classic_footer, 2);
  }

  public CyviRelFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 3 slots are the root plus the two ids above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.liveBroadcastModel != variableId) {
      return false;
    }
    // A null variable passes the cast and clears the model; a non-null value of another type
    // throws ClassCastException.
    setModel((LiveBroadcastStatisticModel) variable);
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setModel(@Nullable LiveBroadcastStatisticModel liveBroadcastStatisticModel) {
    this.model = liveBroadcastStatisticModel;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  public CyviRelFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
    super(bindingComponent, view, 0, (ClassicsFooter) objArr[2], (RecyclerView) objArr[1], (SmartRefreshLayout) objArr[0]);
    // -1 is overwritten by invalidateAll with 2L, so hasPendingBindings stays true until the first
    // executeBindings.
    this.dirtyFlags = -1;
    this.refreshLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
