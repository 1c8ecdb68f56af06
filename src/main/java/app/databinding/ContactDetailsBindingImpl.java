/*
 * Fills the contact details views from a ContactInfo on the data-binding schedule. setModel or
 * invalidateAll sets a dirty bit and asks for a rebind, and executeBindings later takes and clears
 * the bits under the lock and copies five strings into the text views. Bit 0x1 means the model
 * changed and 0x2 means a full rebind; either one rebinds all five texts. The constructor finds
 * the views by slot through mapBindings and starts with 0x2 pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

import app.model.ContactInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactDetailsBindingImpl extends ContactDetailsBinding {

    /**
     * Maps a view id to its slot for mapBindings, which places views that carry an id but no
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 8 have ids but no expressions. Slots 1 to 5 are the bound texts and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.cardView2, 6);
        sViewsWithIds.put(R.id.lab_first_name, 7);
        sViewsWithIds.put(R.id.lab_last_name, 8);
    }

    public ContactDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots, indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ContactDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 8 go to the discarded firstName and lastName parameters. After the shift in
        // ContactDetailsBinding, the fields are detailView2 at slot 1, detailView4 at 2, detail2 at 3,
        // detailView3 at 4 and detail1 at 5.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // mapBindings found the bound views by their binding tags; clearing the tags leaves them
        // free once the views are held in fields.
        this.detail1.setTag(null);
        this.detail2.setTag(null);
        this.detailView2.setTag(null);
        this.detailView3.setTag(null);
        this.detailView4.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the root view be mapped back to this binding.
        root.setTag(R.id.dataBinding, this);
        // 0x2 forces a full first bind even without a model.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, from setModel or invalidateAll until
        // executeBindings takes the bits.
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
        // 5 is the variable id this binding uses for model, the same one setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a setModel that arrives mid-bind
            // sets a fresh bit and brings another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelHomePhone = null;
        app.model.ContactInfo model = mModel;
        java.lang.String modelEmail = null;
        java.lang.String modelFirstName = null;
        java.lang.String modelMobile = null;
        java.lang.String modelLastName = null;

        // With a null model, all five texts are bound as null.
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

            // Slot order matches the contact form: 1 first name, 2 last name, 3 email, 4 home
            // phone, 5 mobile.
            TextViewBindingAdapter.setText(this.detail1, modelMobile);
            TextViewBindingAdapter.setText(this.detail2, modelEmail);
            TextViewBindingAdapter.setText(this.detailView2, modelFirstName);
            TextViewBindingAdapter.setText(this.detailView3, modelHomePhone);
            TextViewBindingAdapter.setText(this.detailView4, modelLastName);
        }
    }
    /**
     * Field initializers run right after the super call and before the constructor body, so this
     * value holds only until the constructor writes 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable; a value
        // under 5 that is not a ContactInfo fails the cast.
        if (variableId == 5) {
            setModel((ContactInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever dirties this binding.
        return false;
    }
}
