/*
 * Concrete binding for activity_login. The library collects the root and the fourteen id-tagged
 * views into a fifteen-slot array. The array constructor casts each slot into the matching
 * superclass field, keeps the root LinearLayout itself and then marks a first binding pass.
 * BR.model is the only variable it accepts, and setModel only stores it. executeBindings writes
 * nothing to the views; it just clears dirtyFlags under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.usercenter.BR;
import app.usercenter.R;

import com.mm.usercenter.login.vm.LoginModel;
import com.mm.usercenter.weight.MEditText;

public class LoginActivityBindingImpl extends LoginActivityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Root view taken from slot 0; no superclass field holds it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Guarded by this object's lock; zero means no binding pass is pending.
   */
  public long dirtyFlags;

  static {
    // For example, R.id.log_in maps to 13. The library puts that view in objArr[13], which the
    // constructor casts to TextView and passes as logInButton.
    viewsWithIds.put(R.id.login_title, 1);
    viewsWithIds.put(R.id.login_language, 2);
    viewsWithIds.put(R.id.login_language_tv, 3);
    viewsWithIds.put(R.id.login_account, 4);
    viewsWithIds.put(R.id.account_number_view, 5);
    viewsWithIds.put(R.id.login_password_ll, 6);
    viewsWithIds.put(R.id.password, 7);
    viewsWithIds.put(R.id.login_password_view, 8);
    viewsWithIds.put(R.id.login_checkbox, 9);
    viewsWithIds.put(R.id.login_agreement, 10);
    viewsWithIds.put(R.id.login_protocal, 11);
    viewsWithIds.put(R.id.login_protocal2, 12);
    viewsWithIds.put(R.id.log_in, 13);
    viewsWithIds.put(R.id.login_switch, 14);
  }

  public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 15 slots are the root plus the fourteen ids above. A new id needs its own index and a larger
    // count.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includedLayouts, viewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.model != variableId) {
      return false;
    }
    setModel((LoginModel) variable);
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
      // 2L marks a pending pass, and requestRebind then has the base class schedule
      // executeBindings.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void setModel(@Nullable LoginModel loginModel) {
    this.model = loginModel;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  public LoginActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
    super(bindingComponent, view, 0, (View) objArr[5], (TextView) objArr[13], (EditText) objArr[4],
        (TextView) objArr[10], (CheckBox) objArr[9], (LinearLayout) objArr[2], (TextView) objArr[3],
        (LinearLayout) objArr[6], (View) objArr[8], (TextView) objArr[11],
        (TextView) objArr[12], (TextView) objArr[14], (TextView) objArr[1],
        (MEditText) objArr[7]);
    // -1 lasts only until invalidateAll sets 2L, so hasPendingBindings is true until the first
    // executeBindings.
    this.dirtyFlags = -1;
    this.rootLayout = (LinearLayout) objArr[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
