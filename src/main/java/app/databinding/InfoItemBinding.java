/*
 * Binds one contact row. The title shows the first and last names joined by a space, the subtitle
 * shows the email, and an icon is shown or hidden from a Boolean. Each of the two setters sets a
 * dirty bit and requests a rebind. executeBindings copies and clears the bits under the lock and
 * updates only the view group whose own bit or the full-rebind bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.sylerix.pocketfinder.R;

import app.model.ContactInfo;
import app.adapters.BindingAdapters;

public class InfoItemBinding extends InfoItemBindingBase {

    /**
     * Bit 1 marks a new contact, bit 2 a new enabled flag and bit 4 a full rebind. Masks 5 and 6
     * both include bit 4, so invalidateAll refreshes everything.
     */
    public long __mDirtyFlags = -1L;

    public InfoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
        // With no ID map, all four slots come from the layout's binding tags: slot 0 is the root,
        // 1 the icon, 2 the title and 3 the subtitle.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, null, null));
    }

    private InfoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (AppCompatImageView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3]);
        this.icon.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.__mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.__mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ContactInfo info;
        boolean isEnabled;
        Boolean isEnabledValue;
        synchronized (this) {
            dirtyFlags = this.__mDirtyFlags;
            this.__mDirtyFlags = 0L;
        }
        info = this.__mInfoModel;
        isEnabledValue = this.__mIsEnabled;
        String fullName = null;
        String email;
        if ((5 & dirtyFlags) != 0) {
            String firstName;
            String lastName;
            if (info != null) {
                email = info.getEmail();
                firstName = info.getFirstName();
                lastName = info.getLastName();
            } else {
                email = null;
                firstName = null;
                lastName = null;
            }
            // String concatenation turns null parts into the text "null". A contact with first
            // name "Sam" and no last name shows "Sam null", and a null model shows "null null".
            fullName = firstName + " " + lastName;
        } else {
            email = null;
        }
        if ((dirtyFlags & 6) != 0) {
            // A null enabled flag unboxes to false, which is then passed to setVisible for the
            // icon.
            isEnabled = ViewDataBinding.safeUnbox(isEnabledValue);
        } else {
            isEnabled = false;
        }
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.setVisible(this.icon, isEnabled);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, fullName);
            TextViewBindingAdapter.setText(this.subtitleLabel, email);
        }
    }

    @Override
    public void setInfoEnabled(Boolean enabled) {
        this.__mIsEnabled = enabled;
        synchronized (this) {
            this.__mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * Sets bit 1 and notifies ID 4, the ID that setVariable maps to this setter; ID 7 goes to
     * setInfoEnabled instead.
     */
    @Override
    public void setInfoModel(ContactInfo infoModel) {
        this.__mInfoModel = infoModel;
        synchronized (this) {
            this.__mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            __mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 7) {
            setInfoEnabled((Boolean) variable);
            return true;
        }
        if (variableId == 4) {
            setInfoModel((ContactInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
