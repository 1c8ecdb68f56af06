/*
 * Concrete binding for the login layout: it places the layout's views in an array by ID, passes
 * them to the parent constructor in its parameter order, and tracks a pending-rebind flag that all
 * its methods share. No data is bound, since setVariable and onFieldChange always return false and
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sylerix.pocketfinder.R;

public class LoginBindingImpl extends LoginBinding {

  /**
   * The twelve tracked IDs take slots 1 to 12, and slot 0 holds the root, which is why mapBindings
   * is asked for 13 entries.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivAppLogo, 1);
    sViewsWithIds.put(R.id.linearLayoutCompat, 2);
    sViewsWithIds.put(R.id.edtUserLayout, 3);
    sViewsWithIds.put(R.id.edtUserInput, 4);
    sViewsWithIds.put(R.id.edtPasswordLayout, 5);
    sViewsWithIds.put(R.id.edtPasswordInput, 6);
    sViewsWithIds.put(R.id.checkbox_tc, 7);
    sViewsWithIds.put(R.id.btnLogin, 8);
    sViewsWithIds.put(R.id.txtLostPassword, 9);
    sViewsWithIds.put(R.id.txtActiveDevice, 10);
    sViewsWithIds.put(R.id.appCompatTextView, 11);
    sViewsWithIds.put(R.id.tv_app_version, 12);
  }
  public long mDirtyFlags = -1L;

  public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order. Slot 11 comes first as the dropped text view, slot
    // 8 (btnLogin) becomes loginButton, slot 7 (checkbox_tc) becomes rememberCheckBox, and slots
    // 10 and 9 fill activeDeviceText and lostPasswordText.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Makes DataBindingUtil.getBinding on root return this instance.
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty before requesting a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    synchronized(this) {
        mDirtyFlags = 1L;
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
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
