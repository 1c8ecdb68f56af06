/*
 * Concrete binding for the password change layout, which declares no variables. mapBindings fills
 * an 8-slot array through VIEW_IDS, and the private constructor casts each slot to its view type
 * and hands the slots to PasswordChangeBaseBinding. The constructor and invalidateAll each set a
 * single dirty flag to 1 and request a rebind. executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PasswordChangeBinding extends PasswordChangeBaseBinding  {

    /**
     * Slot 1 is the card. Slots 2 to 7 hold, for the current, new and confirmation fields in turn,
     * the layout followed by its input. Slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.cardView2, 1);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtCurrentPasswordLayout, 2);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtCurrentPasswordInput, 3);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtNewPasswordLayout, 4);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtNewPasswordInput, 5);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtConfirmPasswordLayout, 6);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtConfirmPasswordInput, 7);
    }

    public PasswordChangeBinding(DataBindingComponent bindingComponent, View root) {
        // The count 8 covers indexes 0 to 7; adding a view with a higher index means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private PasswordChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the confirmation pair before the current and new pairs. So
        // slot 7, edtConfirmPasswordInput, goes right after the card, followed by slots 6, 3, 2, 5
        // and 4.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1], (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6], (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2], (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.sylerix.pocketfinder.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that the constructor and invalidateAll write under, so a
            // flag set on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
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
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
