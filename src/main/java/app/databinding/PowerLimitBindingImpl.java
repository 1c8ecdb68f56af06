/*
 * Concrete binding for the power limit layout: it maps eight view IDs to array slots, passes the
 * views it finds to the parent constructor, and keeps one flag that marks a pending rebind. The
 * constructor and invalidateAll set the flag and request a rebind, executeBindings clears it
 * without touching views, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sylerix.pocketfinder.R;

public class PowerLimitBindingImpl extends PowerLimitBinding {

  /**
   * Slot 0 is the root, so the eight IDs take slots 1 to 8 and mapBindings needs nine entries.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView2, 1);
    sViewsWithIds.put(R.id.lab_power_limit, 2);
    sViewsWithIds.put(R.id.txt_power_limit, 3);
    sViewsWithIds.put(R.id.lab_email, 4);
    sViewsWithIds.put(R.id.txtEmail, 5);
    sViewsWithIds.put(R.id.lab_sms, 6);
    sViewsWithIds.put(R.id.txt_sms, 7);
    sViewsWithIds.put(R.id.btnFab, 8);
  }
  public long mDirtyFlags = -1L;

  public PowerLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private PowerLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // For example, slot 8 (btnFab) is passed first as the button, slot 1 fills the dropped card
    // parameter, and slot 5 (txtEmail) becomes the txtEmail field.
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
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
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

    @Override
    public void invalidateAll() {
        // Setting the flag under the lock before requestRebind lets hasPendingBindings report the
        // pending work from any thread.
        synchronized (this) {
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
