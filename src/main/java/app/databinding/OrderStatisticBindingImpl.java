/*
 * Concrete binding for the order statistic layout. A static table gives each view with an id a
 * slot, mapBindings gathers 17 entries from the root, and the constructor passes them to
 * OrderStatisticBinding in its parameter order. Binding state is tracked in mDirtyFlags under the
 * instance lock: invalidateAll raises it and executeBindings resets it without touching any view,
 * so the stored model never reaches the layout in this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.usercenter.BR;
import app.usercenter.ResourceIds;

import com.mm.usercenter.cyvirel.vm.OderStatisticModel;

public class OrderStatisticBindingImpl extends OrderStatisticBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root RelativeLayout and the sixteen ids take slots 1 to 16, giving the
        // 17 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.orderSSmart, 1);
        sViewsWithIds.put(ResourceIds.Id.statisticOrderTopLayout, 2);
        sViewsWithIds.put(ResourceIds.Id.orderTopLayout, 3);
        sViewsWithIds.put(ResourceIds.Id.statisticOrderZhiBo, 4);
        sViewsWithIds.put(ResourceIds.Id.statisticOrderZhiBotv, 5);
        sViewsWithIds.put(ResourceIds.Id.statisticOrderZhiBoline, 6);
        sViewsWithIds.put(ResourceIds.Id.statisticOrderPlayBackLayout, 7);
        sViewsWithIds.put(ResourceIds.Id.statisticOrderPlayBackTv, 8);
        sViewsWithIds.put(ResourceIds.Id.statisticOrderPlayBackline, 9);
        sViewsWithIds.put(ResourceIds.Id.orderStatisticEmpty, 10);
        sViewsWithIds.put(ResourceIds.Id.oderSRv, 11);
        sViewsWithIds.put(ResourceIds.Id.oderPBSRv, 12);
        sViewsWithIds.put(ResourceIds.Id.classic_footer, 13);
        sViewsWithIds.put(ResourceIds.Id.oderEmpty, 14);
        sViewsWithIds.put(ResourceIds.Id.noData, 15);
        sViewsWithIds.put(ResourceIds.Id.noDataTv, 16);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public OrderStatisticBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public OrderStatisticBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices follow the slots above, reordered to the superclass signature. For
        // example, bindings[13] (classic_footer) goes first as classicsFooter, and bindings[2]
        // (statisticOrderTopLayout) arrives as topLayout and is stored as statisticTopLayout.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root is kept as mboundView0 with its tag cleared, then setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the dirty bit so the first rebind pass has pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the 0x2 set by invalidateAll until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.orderStatisticModel is handled; other ids return false.
        if (BR.orderStatisticModel == variableId) {
            setOrderStatisticModel((OderStatisticModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderStatisticModel(@Nullable OderStatisticModel OrderStatisticModel) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.orderStatisticModel = OrderStatisticModel;
    }

    // no observable fields are bound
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
