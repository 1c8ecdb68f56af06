/*
 * Binds an AutocompleteAddress to the suggestion row's text view with the same flag scheme as the
 * contact form binding: setModel raises 0x1, construction and invalidateAll set 0x2, and
 * executeBindings clears the flags under the lock and, if either bit was set, writes the address's
 * fullAddress field into textView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

import app.model.AutocompleteAddress;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemBindingImpl extends ItemBinding {

    public ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots, 0 for the root layout and 1 for the text view, and no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.root.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
    public void setModel(AutocompleteAddress Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the variable id for this layout, the one setVariable checks; the contact form uses
        // 5 for its model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFullAddress = null;
        app.model.AutocompleteAddress model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the text view is set to null text.
                if (model != null) {
                    modelFullAddress = model.fullAddress;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, modelFullAddress);
        }
    }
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
        if (variableId == 2) {
            setModel((AutocompleteAddress) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
