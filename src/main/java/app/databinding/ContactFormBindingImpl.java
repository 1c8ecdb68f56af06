/*
 * Binds a ContactInfo to the contact form's five edit texts. The constructor collects the inflated
 * views into a twelve-slot array, hands them to the base class, registers itself on the root and
 * marks itself dirty so that a first pass runs. setModel or setVariable store a model and raise
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * object's lock and, if either bit was set, copies the model's five strings into the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

import app.model.ContactInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactFormBindingImpl extends ContactFormBinding {

    /**
     * Maps view ids to their slot in the bindings array: the card and the five input layouts take
     * slots 6 to 11, while slot 0 and the edit texts in slots 1 to 5 are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView2, 6);
        sViewsWithIds.put(R.id.edtFirstNameLayout, 7);
        sViewsWithIds.put(R.id.edtLastNameLayout, 8);
        sViewsWithIds.put(R.id.edtEmailLayout, 9);
        sViewsWithIds.put(R.id.edtHomePhoneLayout, 10);
        sViewsWithIds.put(R.id.edtMoblieLayout, 11);
    }

    public ContactFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ContactFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // always returns false. Slots for the edit texts are first name 1, last name 2, email 3,
        // home phone 4 and mobile 5, with their layouts at 7, 8, 9, 10 and 11 in the same order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            );
        this.edtEmail.setTag(null);
        this.edtFirstName.setTag(null);
        this.edtHomePhone.setTag(null);
        this.edtLastName.setTag(null);
        this.edtMobile.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Field initialisers have already set every bit, so this leaves only the
                // invalidate bit; if no model has been set when the pass runs, all five fields get
                // null text.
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
    public void setModel(ContactInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setModel that arrives during
        // the update raises its bit again and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelHomePhone = null;
        app.model.ContactInfo model = mModel;
        java.lang.String modelEmail = null;
        java.lang.String modelFirstName = null;
        java.lang.String modelMobile = null;
        java.lang.String modelLastName = null;

        // Mask 0x3 covers both the model bit and the invalidate bit; after setModel the flags are
        // 0x1, 0x1 & 0x3 is 1, and the getters run. A null model leaves every string null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    modelHomePhone = model.getHomePhone();
                    modelEmail = model.getEmail();
                    modelFirstName = model.getFirstName();
                    modelMobile = model.getMobilePhone();
                    modelLastName = model.getLastName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.edtEmail, modelEmail);
            TextViewBindingAdapter.setText(this.edtFirstName, modelFirstName);
            TextViewBindingAdapter.setText(this.edtHomePhone, modelHomePhone);
            TextViewBindingAdapter.setText(this.edtLastName, modelLastName);
            TextViewBindingAdapter.setText(this.edtMobile, modelMobile);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the pending bits, which loses nothing because
            // executeBindings treats 0x1 and 0x2 alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is handled; any other id returns false, and a value that is not a ContactInfo
        // fails the cast with ClassCastException.
        if (variableId == 5) {
            setModel((ContactInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
