/*
 * Implements the address form binding as a two-way link between eleven text fields and an
 * AccountInformation model. setFormData stores the model and sets dirty bit 0x1, while the
 * constructor and invalidateAll set bit 0x2. requestRebind later runs executeBindings, which
 * copies model getters into the fields when either bit is set and attaches text watchers only when
 * 0x2 is set. Each watcher writes its field back through a setter, and each field reads from and
 * writes to the same model property, so a value survives a round trip. After construction,
 * mDirtyFlags is read and changed only under the instance lock.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

import app.model.AccountInformation;

public class AddressFormBindingImpl extends AddressFormBinding  {

    /**
     * Maps the views that mapBindings finds by resource id to slots 12 to 23 of the bindings
     * array; slots 0 to 11 are left for the root and the eleven bound fields.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView2, 12);
        sViewsWithIds.put(R.id.edtFirstNameLayout, 13);
        sViewsWithIds.put(R.id.edtLastNameLayout, 14);
        sViewsWithIds.put(R.id.edtaddress1Layout, 15);
        sViewsWithIds.put(R.id.edtAddress2Layout, 16);
        sViewsWithIds.put(R.id.edtCityLayout, 17);
        sViewsWithIds.put(R.id.edtStateLayout, 18);
        sViewsWithIds.put(R.id.edtZipLayout, 19);
        sViewsWithIds.put(R.id.edtCountryLayout, 20);
        sViewsWithIds.put(R.id.edtEmailLayout, 21);
        sViewsWithIds.put(R.id.edtHomeMoblieLayout, 22);
        sViewsWithIds.put(R.id.edtMoblieLayout, 23);
    }
    // Inverse Binding Event Handlers: copy edited text back into the form data
    public androidx.databinding.InverseBindingListener firstNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each text change in firstNameInput; getTextString gives the current text
            // as a String, which is stored through setAddress2, the property executeBindings shows
            // in this field.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.firstNameInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            // With no model set yet, the edit stays only in the view and is not kept anywhere.
            if (formData != null) {
                formData.setAddress2(text);
            }
        }
    };
    public androidx.databinding.InverseBindingListener lastNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of lastNameInput goes to the city property, the same one executeBindings
            // fills this field from; it is dropped while the model is null.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.lastNameInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setCity(text);
            }
        }
    };
    public androidx.databinding.InverseBindingListener address1InputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of address1Input is stored as country, matching the getCountry value bound
            // into this field.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.address1Input);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setCountry(text);
            }
        }
    };
    public androidx.databinding.InverseBindingListener address2InputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of address2Input is stored as emailAddress, matching the getEmailAddress
            // value this field shows.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.address2Input);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setEmailAddress(text);
            }
        }
    };
    public androidx.databinding.InverseBindingListener cityInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of cityInput is stored as firstName, the property bound into this field.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.cityInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setFirstName(text);
            }
        }
    };
    public androidx.databinding.InverseBindingListener stateInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of stateInput is stored as homePhoneNumber, the property bound into this
            // field.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.stateInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setHomePhoneNumber(text);
            }
        }
    };
    public androidx.databinding.InverseBindingListener zipInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of zipInput is stored as lastName, the property bound into this field.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.zipInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setLastName(text);
            }
        }
    };
    public androidx.databinding.InverseBindingListener countryInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of countryInput is stored as mobilePhoneNumber, the property bound into
            // this field.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.countryInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setMobilePhoneNumber(text);
            }
        }
    };
    public androidx.databinding.InverseBindingListener emailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of emailInput is stored as state, the property bound into this field.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.emailInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setState(text);
            }
        }
    };
    public androidx.databinding.InverseBindingListener homePhoneInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of homePhoneInput is stored as zipCode, the property bound into this field.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.homePhoneInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setZipCode(text);
            }
        }
    };
    public androidx.databinding.InverseBindingListener mobileInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of mobileInput is stored as address1, the property bound into this field;
            // with a null model, as in every listener, nothing is written.
            String text = TextViewBindingAdapter.getTextString(AddressFormBindingImpl.this.mobileInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setAddress1(text);
            }
        }
    };

    /**
     * Public entry for an already inflated root: mapBindings walks the view tree and returns an
     * array of 24 slots, indexes 0 to 23, which the private constructor unpacks.
     */
    public AddressFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type that the base constructor expects at that position; a local
     * field count of 0 means no observable fields are tracked.
     */
    private AddressFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            );
        // Clears the tags that mapBindings used to locate these bound views.
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.address1Input.setTag(null);
        this.address2Input.setTag(null);
        this.cityInput.setTag(null);
        this.stateInput.setTag(null);
        this.zipInput.setTag(null);
        this.countryInput.setTag(null);
        this.emailInput.setTag(null);
        this.homePhoneInput.setTag(null);
        this.mobileInput.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the binding can later be
        // looked up from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Runs after the field initializer, so the all-ones start value is replaced by 0x2
            // alone, which makes the first pass both fill the fields and attach the watchers.
            mDirtyFlags = 0x2L;
        }
        // Schedules the first binding pass instead of running it inside the constructor.
        requestRebind();
    }

    @Override
    public void setFormData(AccountInformation FormData) {
        this.mFormData = FormData;
        synchronized(this) {
            // Bit 0x1 marks only the model as changed, so the next pass refreshes every field but
            // leaves the watchers alone; a null model empties the fields on that pass.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a setFormData call made while
        // this pass runs sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once; every value below comes from this single reference.
        AccountInformation formData = mFormData;
        java.lang.String formDataCountry = null;
        java.lang.String formDataAddress2 = null;
        java.lang.String formDataHomePhoneNumber = null;
        java.lang.String formDataCity = null;
        java.lang.String formDataFirstName = null;
        java.lang.String formDataState = null;
        java.lang.String formDataAddress1 = null;
        java.lang.String formDataZipCode = null;
        java.lang.String formDataMobilePhoneNumber = null;
        java.lang.String formDataLastName = null;
        java.lang.String formDataEmailAddress = null;

        // Mask 0x3 matches a model change (0x1) or a full pass (0x2); with a null model all eleven
        // strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (formData != null) {
                    // read formData.country
                    formDataCountry = formData.getCountry();
                    // read formData.address2
                    formDataAddress2 = formData.getAddress2();
                    // read formData.homePhoneNumber
                    formDataHomePhoneNumber = formData.getHomePhoneNumber();
                    // read formData.city
                    formDataCity = formData.getCity();
                    // read formData.firstName
                    formDataFirstName = formData.getFirstName();
                    // read formData.state
                    formDataState = formData.getState();
                    // read formData.address1
                    formDataAddress1 = formData.getAddress1();
                    // read formData.zipCode
                    formDataZipCode = formData.getZipCode();
                    // read formData.mobilePhoneNumber
                    formDataMobilePhoneNumber = formData.getMobilePhoneNumber();
                    // read formData.lastName
                    formDataLastName = formData.getLastName();
                    // read formData.emailAddress
                    formDataEmailAddress = formData.getEmailAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each field is filled from the property its watcher writes back to; for example,
            // firstNameInput shows address2, and its watcher calls setAddress2.
            TextViewBindingAdapter.setText(this.firstNameInput, formDataAddress2);
            TextViewBindingAdapter.setText(this.lastNameInput, formDataCity);
            TextViewBindingAdapter.setText(this.address1Input, formDataCountry);
            TextViewBindingAdapter.setText(this.address2Input, formDataEmailAddress);
            TextViewBindingAdapter.setText(this.cityInput, formDataFirstName);
            TextViewBindingAdapter.setText(this.stateInput, formDataHomePhoneNumber);
            TextViewBindingAdapter.setText(this.zipInput, formDataLastName);
            TextViewBindingAdapter.setText(this.countryInput, formDataMobilePhoneNumber);
            TextViewBindingAdapter.setText(this.emailInput, formDataState);
            TextViewBindingAdapter.setText(this.homePhoneInput, formDataZipCode);
            TextViewBindingAdapter.setText(this.mobileInput, formDataAddress1);
        }
        // attach the text watchers only on the first binding pass
        if ((dirtyFlags & 0x2L) != 0) {

            // invalidateAll also sets 0x2, so the watchers are set again on that pass; only the
            // inverse listener is given, and the before, on and after text callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstNameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.address1Input, null, null, null, address1InputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.address2Input, null, null, null, address2InputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, cityInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.stateInput, null, null, null, stateInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, null, zipInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.countryInput, null, null, null, countryInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.homePhoneInput, null, null, null, homePhoneInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, null, null, mobileInputandroidTextAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a model change, a full pass request or the all-ones start
            // value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in, which drops 0x1; that is enough, because 0x2
            // alone passes the 0x3 mask and rebinds every field.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is handled; the cast throws ClassCastException for a value that is not an
        // AccountInformation, and any other id returns false to say the variable does not belong
        // to this layout.
        if (variableId == 1) {
            setFormData((AccountInformation) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
}
