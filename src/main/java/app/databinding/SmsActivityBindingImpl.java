/*
 * Concrete binding for activity_sms. The library gathers the root and seven id-tagged views into
 * an eight-slot array. The array constructor casts them into the superclass fields, keeps the root
 * LinearLayout, registers this binding on the root and marks a first pass. BR.model is the only
 * variable accepted, and setModel just stores it. executeBindings touches no views and only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.usercenter.BR;
import app.usercenter.R;

import com.mm.usercenter.login.vm.SmsModel;
import com.tuo.customview.VerificationCodeView;

public class SmsActivityBindingImpl extends SmsActivityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Root taken from slot 0; no superclass field holds it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public long dirtyFlags;

  static {
    // For example, R.id.include_title maps to 1, so objArr[1] becomes titleView and is cast only
    // to View.
    viewsWithIds.put(R.id.include_title, 1);
    viewsWithIds.put(R.id.sms_tisp_tv, 2);
    viewsWithIds.put(R.id.code_view, 3);
    viewsWithIds.put(R.id.sms_checkbox, 4);
    viewsWithIds.put(R.id.sms_protocal, 5);
    viewsWithIds.put(R.id.sms_protocal2, 6);
    viewsWithIds.put(R.id.verification_code, 7);
  }

  public SmsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 8 slots are the root plus the seven ids above; indices and count must change together.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.model != variableId) {
      return false;
    }
    // null passes the cast and clears the model; a non-null value of another type throws
    // ClassCastException.
    setModel((SmsModel) variable);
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
  public void setModel(@Nullable SmsModel smsModel) {
    this.model = smsModel;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  public SmsActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
    super(bindingComponent, view, 0, (VerificationCodeView) objArr[3], (View) objArr[1], (CheckBox) objArr[4],
        (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[2], (TextView) objArr[7]);
    // -1 is replaced with 2L by invalidateAll, so a pass stays pending until the first
    // executeBindings.
    this.dirtyFlags = -1;
    this.rootLayout = (LinearLayout) objArr[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
