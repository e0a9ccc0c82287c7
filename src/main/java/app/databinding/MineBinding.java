/*
 * Binds the mine-screen layout to its views: a static table gives each view with an id a slot,
 * mapBindings fills a 9-entry array from the root, and the constructor hands those views to the
 * superclass before marking everything dirty. Dirty state lives in mDirtyFlags under the instance
 * lock. invalidateAll sets it and executeBindings clears it without writing to any view, so a
 * model passed through setVariable is stored but not read here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.usercenter.BR;
import app.usercenter.ResourceIds;

import com.mm.usercenter.mine.vm.MineModel;

public class MineBinding extends MineFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root view and the ids take slots 1 to 8, which is why
        // mapBindings is asked for 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.Id.rl_top, 1);
        sViewsWithIds.put(ResourceIds.Id.head_rl, 2);
        sViewsWithIds.put(ResourceIds.Id.iv_head, 3);
        sViewsWithIds.put(ResourceIds.Id.tv_name, 4);
        sViewsWithIds.put(ResourceIds.Id.tv_user_account, 5);
        sViewsWithIds.put(ResourceIds.Id.fs_ll, 6);
        sViewsWithIds.put(ResourceIds.Id.ty_ll, 7);
        sViewsWithIds.put(ResourceIds.Id.currency_tv, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public MineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root layout, then setRootTag records this binding on the root
        // view.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set; requestRebind then schedules executeBindings, which
                // resets the flags to 0.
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
        // Only BR.model is accepted; any other id returns false, so the caller knows this layout
        // has no such variable.
        if (BR.model == variableId) {
            setModel((MineModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MineModel Model) {
        this.model = Model;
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
