/*
 * Binds a layout with a card and six text views that declares no variables, so the binding only
 * locates views and tracks one dirty flag. The public constructor lets mapBindings fill an 8-slot
 * array using VIEW_IDS, then passes those slots to the SummaryBinding constructor. The constructor
 * and invalidateAll set the flag to 1 and request a rebind. executeBindings only clears the flag,
 * and hasPendingBindings reports true until that happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NotificationSettingsBinding extends SummaryBinding  {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is not listed; the constructor reads it
     * as the layout's ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Holds the pending work. The constructor body overwrites the initializer's -1 with 1, and 0
     * means nothing is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.cardView2, 1);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_speed_limit, 2);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.txt_speed_limit, 3);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_email, 4);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.txtEmail, 5);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_sms, 6);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.txt_sms, 7);
    }

    /**
     * The slot count 8 must be one more than the highest index in VIEW_IDS, which is 7, or
     * mapBindings has no room for the last view.
     */
    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not index order: 1, 4, 6, 2,
        // 5, 7, 3.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[6], (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[5], (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id, where
        // DataBindingUtil.getBinding looks for it.
        root.setTag(com.sylerix.pocketfinder.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // The layout has no expressions, so clearing the flag is all a pass has to do.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
