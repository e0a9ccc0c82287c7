/*
 * Concrete binding for activity_set_password. The library gathers the root and eight id-tagged
 * views into a nine-slot array. The array constructor casts them into the superclass fields, keeps
 * the root LinearLayout, clears the root's tag, registers this binding on the root and schedules a
 * first pass. Only BR.model is accepted as a variable, and setModel stores it without marking
 * anything dirty. executeBindings updates no views and only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.usercenter.BR;
import app.usercenter.R;

import com.mm.usercenter.login.vm.SetPasswordModel;

public class SetPasswordActivityBindingImpl extends SetPasswordActivityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Root from slot 0; no superclass field holds it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public long dirtyFlags;

  static {
    // R.id.set_password maps to 5, so objArr[5] becomes passwordEdit; reenter_password at 7
    // becomes reenterPassword.
    viewsWithIds.put(R.id.rl_content, 1);
    viewsWithIds.put(R.id.back_black, 2);
    viewsWithIds.put(R.id.tv_close, 3);
    viewsWithIds.put(R.id.pwd_tv, 4);
    viewsWithIds.put(R.id.set_password, 5);
    viewsWithIds.put(R.id.pwd_tv2, 6);
    viewsWithIds.put(R.id.reenter_password, 7);
    viewsWithIds.put(R.id.pwd_determine, 8);
  }

  public SetPasswordActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 9 slots are the root plus the eight ids above.
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 9,
            includedLayouts, viewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.model != variableId) {
      return false;
    }
    // null passes the cast and clears the model; a non-null value of another type throws
    // ClassCastException.
    setModel((SetPasswordModel) variable);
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
  public void setModel(@Nullable SetPasswordModel setPasswordModel) {
    this.model = setPasswordModel;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only the pending state is cleared; no view is updated from model here.
      this.dirtyFlags = 0;
    }
  }

  public SetPasswordActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
    super(bindingComponent, view, 0, (ImageView) objArr[2], (TextView) objArr[8], (TextView) objArr[4],
        (TextView) objArr[6], (EditText) objArr[7], (RelativeLayout) objArr[1], (EditText) objArr[5],
        (TextView) objArr[3]);
    this.dirtyFlags = -1;
    this.rootLayout = (LinearLayout) objArr[0];
    // The root's view tag is cleared before setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
