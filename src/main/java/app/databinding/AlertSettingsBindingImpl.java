/*
 * Concrete binding for the alert settings layout: it collects the layout's views into an array by
 * ID, hands them to the parent constructor in its parameter order, and tracks whether a rebind is
 * pending. All the methods share one long flag. The constructor and invalidateAll set it to 1,
 * hasPendingBindings reads it, and executeBindings clears it without updating any views, because
 * setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sylerix.pocketfinder.R;

public class AlertSettingsBindingImpl extends AlertSettingsBinding {

  /**
   * Maps each view ID to its slot in the array built by mapBindings. Slot 0 is left for the layout
   * root, so the slots run from 1 to 18 and the array needs 19 entries.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardPowerMode, 1);
    sViewsWithIds.put(R.id.lab_power_pf, 2);
    sViewsWithIds.put(R.id.txt_power_pf, 3);
    sViewsWithIds.put(R.id.card_low_battery, 4);
    sViewsWithIds.put(R.id.lab_low_battery_alert, 5);
    sViewsWithIds.put(R.id.txt_low_battery_alert, 6);
    sViewsWithIds.put(R.id.lab_low_battery_email, 7);
    sViewsWithIds.put(R.id.txtLowBatteryEmail, 8);
    sViewsWithIds.put(R.id.lab_low_battery_sms, 9);
    sViewsWithIds.put(R.id.txtLowBatterySMS, 10);
    sViewsWithIds.put(R.id.cardSOS, 11);
    sViewsWithIds.put(R.id.lab_sos_alert, 12);
    sViewsWithIds.put(R.id.txt_sos_alert, 13);
    sViewsWithIds.put(R.id.lab_sos_email, 14);
    sViewsWithIds.put(R.id.txtSOSEmail, 15);
    sViewsWithIds.put(R.id.lab_sos_sms, 16);
    sViewsWithIds.put(R.id.txtSOSsms, 17);
    sViewsWithIds.put(R.id.btnFab, 18);
  }
  /**
   * Any nonzero value means a rebind is pending; every read and write is done inside a block
   * synchronized on this object.
   */
  public long mDirtyFlags = -1L;

  public AlertSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // mapBindings puts the root at slot 0 and each view whose ID is in sViewsWithIds into its
    // slot. The 19 must stay one more than the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }
  private AlertSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts choose slots, not positions. For example, slot 18 (btnFab) goes first as the
    // button and slot 8 lands in txtLowBatteryEmail, while the CardView slots 4, 1 and 11 fill
    // parameters that the parent drops.
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[18]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[11]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[14]
        , (com.google.android.material.textview.MaterialTextView) bindings[16]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[15]
        , (com.google.android.material.textview.MaterialTextView) bindings[17]
        , (com.google.android.material.textview.MaterialTextView) bindings[13]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding under the dataBinding tag on the root lets DataBindingUtil.getBinding on
    // that view return this instance.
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
