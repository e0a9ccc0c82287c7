/*
 * Concrete binding for the general settings layout. Its static table gives each view that has an
 * id a slot in a 21-entry array, which mapBindings fills from the root. The constructor passes
 * those slots to the base class and keeps the two containers that have no field there. The vm
 * variable is stored without driving any view, so executeBindings only clears the dirty flags that
 * invalidateAll sets.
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

public class ActivityGeneralSettingBindingImpl extends ActivityGeneralSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root LinearLayout and slot 1 an inner RelativeLayout with no id entry, so the
    // ids run from 2 to 20, and the 21 given to mapBindings is the highest slot plus one. The id
    // scanQRCode fills the field scanQrCode.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.topbar, 2);
    sViewsWithIds.put(ResourceIds.Id.qrCode, 3);
    sViewsWithIds.put(ResourceIds.Id.scanQRCode, 4);
    sViewsWithIds.put(ResourceIds.Id.version, 5);
    sViewsWithIds.put(ResourceIds.Id.user_protocal_rl, 6);
    sViewsWithIds.put(ResourceIds.Id.user_protocal_tv, 7);
    sViewsWithIds.put(ResourceIds.Id.privacyPolicy, 8);
    sViewsWithIds.put(ResourceIds.Id.user_privacy_policy_tv, 9);
    sViewsWithIds.put(ResourceIds.Id.usingHelp, 10);
    sViewsWithIds.put(ResourceIds.Id.clean_rl, 11);
    sViewsWithIds.put(ResourceIds.Id.user_clean, 12);
    sViewsWithIds.put(ResourceIds.Id.total_tv, 13);
    sViewsWithIds.put(ResourceIds.Id.iv_right, 14);
    sViewsWithIds.put(ResourceIds.Id.line, 15);
    sViewsWithIds.put(ResourceIds.Id.feedback_rl, 16);
    sViewsWithIds.put(ResourceIds.Id.user_feedback, 17);
    sViewsWithIds.put(ResourceIds.Id.feedback_tv, 18);
    sViewsWithIds.put(ResourceIds.Id.feedback_right, 19);
    sViewsWithIds.put(ResourceIds.Id.logout_btn, 20);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.widget.RelativeLayout mboundView1;

  public ActivityGeneralSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // If a slot holds a view of another type, the cast in the next constructor fails with a
    // ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public ActivityGeneralSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's alphabetical order, so the slots are out of
    // sequence: cleanRl comes from slot 11 and feedbackRight from slot 19. Adding a view means
    // updating the id table, the array size and this list together.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[20]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags on slots 0 and 1 once they are mapped, and setRootTag then stores this
    // binding on the root.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets one pending bit in place of the initial all-ones value; hasPendingBindings returns
        // true until executeBindings sets the flags to 0.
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
    // Any id other than vm returns false, telling the caller the variable is not part of this
    // layout.
    if (BR.vm == variableId) {
      setVm((com.mm.usercenter.general.vm.GeneralSettingModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.mm.usercenter.general.vm.GeneralSettingModel Vm) {
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to react to.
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
