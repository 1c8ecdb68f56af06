/*
 * Shows an AccountInformation view model as text in a profile layout. setViewModel stores the
 * model, sets dirty bit 0x1 and requests a rebind; the constructor and invalidateAll set bit 0x2,
 * meaning every view is to be redrawn. executeBindings takes and clears the flags under the lock.
 * When either bit of 0x3 is set, it reads eleven strings from the model and writes each into a
 * text view. Changes made inside the model are not observed, so the views refresh only after
 * another setViewModel or invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.AccountInformation;

public class ProfileInfoBinding extends DetailBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Only the card and two labels are looked up by id. Slots 1 to 11 hold the views that
        // carry expressions, which mapBindings finds through their binding tags, and slot 0 is the
        // root ConstraintLayout.
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.cardView2, 12);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_first_name, 13);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_last_name, 14);
    }

    public ProfileInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots cover indexes 0 to 14, the highest being lab_last_name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private ProfileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[12], (com.google.android.material.textview.MaterialTextView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[14], (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[4], (com.google.android.material.textview.MaterialTextView) bindings[11]
                , (com.google.android.material.textview.MaterialTextView) bindings[5], (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[9], (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[10], (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[6], (com.google.android.material.textview.MaterialTextView) bindings[7]
                );
        // Clears the tags that mapBindings used to find the bound views, now that those views are
        // held in fields.
        this.addressText.setTag(null);
        this.emailText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.labelAddress.setTag(null);
        this.labelEmail.setTag(null);
        this.labelName.setTag(null);
        this.labelNotes.setTag(null);
        this.labelPhone.setTag(null);
        this.nameText.setTag(null);
        this.notesText.setTag(null);
        this.phoneText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(com.sylerix.pocketfinder.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first pass write every view even before a view model is set; with
            // no model, each view gets null.
            mDirtyFlags = 2;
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
    public void setViewModel(AccountInformation value) {
        // Written to the inherited mViewModel field, which is the field executeBindings reads.
        this.mViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property id 1 is the same id setVariable accepts for the view model, so callbacks
        // registered for it hear of the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and zeroing them under one lock means a setter that runs during
            // this pass sets a new bit and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelEmailAddress = null;
        java.lang.String viewModelZipCode = null;
        java.lang.String viewModelHomePhoneNumber = null;
        // Read once into a local so the whole pass uses one model, even if setViewModel replaces
        // it meanwhile.
        app.model.AccountInformation viewModel = this.mViewModel;
        java.lang.String viewModelCountry = null;
        java.lang.String viewModelAddress2 = null;
        java.lang.String viewModelAddress1 = null;
        java.lang.String viewModelCity = null;
        java.lang.String viewModelFirstName = null;
        java.lang.String viewModelMobilePhoneNumber = null;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelState = null;

        // Example: after the constructor the flags are 0x2, and after setViewModel they are 0x3.
        // Both give a nonzero result here, while 0 skips both this block and the writes below.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all eleven strings null, so every view below is set to null
                // text.
                if (viewModel != null) {
                    // read viewModel.country
                    viewModelCountry = viewModel.getCountry();
                    // read viewModel.address2
                    viewModelAddress2 = viewModel.getAddress2();
                    // read viewModel.address1
                    viewModelAddress1 = viewModel.getAddress1();
                    // read viewModel.zipCode
                    viewModelZipCode = viewModel.getZipCode();
                    // read viewModel.homePhoneNumber
                    viewModelHomePhoneNumber = viewModel.getHomePhoneNumber();
                    // read viewModel.city
                    viewModelCity = viewModel.getCity();
                    // read viewModel.firstName
                    viewModelFirstName = viewModel.getFirstName();
                    // read viewModel.mobilePhoneNumber
                    viewModelMobilePhoneNumber = viewModel.getMobilePhoneNumber();
                    // read viewModel.lastName
                    viewModelLastName = viewModel.getLastName();
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                    // read viewModel.emailAddress
                    viewModelEmailAddress = viewModel.getEmailAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This mapping alone decides which account value each view shows: addressText shows
            // the city, nameText shows address1, and statusText shows the zip code.
            TextViewBindingAdapter.setText(this.addressText, viewModelCity);
            TextViewBindingAdapter.setText(this.emailText, viewModelAddress2);
            TextViewBindingAdapter.setText(this.labelAddress, viewModelHomePhoneNumber);
            TextViewBindingAdapter.setText(this.labelEmail, viewModelEmailAddress);
            TextViewBindingAdapter.setText(this.labelName, viewModelCountry);
            TextViewBindingAdapter.setText(this.labelNotes, viewModelLastName);
            TextViewBindingAdapter.setText(this.labelPhone, viewModelFirstName);
            TextViewBindingAdapter.setText(this.nameText, viewModelAddress1);
            TextViewBindingAdapter.setText(this.notesText, viewModelState);
            TextViewBindingAdapter.setText(this.phoneText, viewModelMobilePhoneNumber);
            TextViewBindingAdapter.setText(this.statusText, viewModelZipCode);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2 alone, which still passes the 0x3 test and
            // rewrites every view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the view model. Any other id returns false, reporting that nothing was set here.
        if (variableId == 1) {
            setViewModel((AccountInformation) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not registered as an observed field, so no change inside it triggers a
        // rebind.
        return false;
    }
}
