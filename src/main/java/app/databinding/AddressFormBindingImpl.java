package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

import app.model.AccountInformation;

/**
 * Two-way binding for the address form. u() copies the form data into the fields, and the text
 * watchers copy edits back.
 */
public class AddressFormBindingImpl extends AddressFormBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to binding slots 12 to 23. Slot 0 is the root and slots 1 to 11 are the
        // edit texts, all within the 24 slots requested in the constructor.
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
    public androidx.databinding.d firstNameInputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.firstNameInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setAddress2(text);
            }
        }
    };
    /**
     * Writes city, the property that u() shows in lastNameInput.
     */
    public androidx.databinding.d lastNameInputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.lastNameInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setCity(text);
            }
        }
    };
    /**
     * Writes country, the property that u() shows in address1Input.
     */
    public androidx.databinding.d address1InputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.address1Input);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setCountry(text);
            }
        }
    };
    /**
     * Writes emailAddress, the property that u() shows in address2Input.
     */
    public androidx.databinding.d address2InputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.address2Input);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setEmailAddress(text);
            }
        }
    };
    /**
     * Writes firstName, the property that u() shows in cityInput.
     */
    public androidx.databinding.d cityInputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.cityInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setFirstName(text);
            }
        }
    };
    /**
     * Writes homePhoneNumber, the property that u() shows in stateInput.
     */
    public androidx.databinding.d stateInputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.stateInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setHomePhoneNumber(text);
            }
        }
    };
    /**
     * Writes lastName, the property that u() shows in zipInput.
     */
    public androidx.databinding.d zipInputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.zipInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setLastName(text);
            }
        }
    };
    /**
     * Writes mobilePhoneNumber, the property that u() shows in countryInput.
     */
    public androidx.databinding.d countryInputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.countryInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setMobilePhoneNumber(text);
            }
        }
    };
    /**
     * Writes state, the property that u() shows in emailInput.
     */
    public androidx.databinding.d emailInputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.emailInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setState(text);
            }
        }
    };
    /**
     * Writes zipCode, the property that u() shows in homePhoneInput.
     */
    public androidx.databinding.d homePhoneInputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.homePhoneInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setZipCode(text);
            }
        }
    };
    /**
     * Writes address1, the property that u() shows in mobileInput.
     */
    public androidx.databinding.d mobileInputandroidTextAttrChanged = new androidx.databinding.d() {
        @Override
        public void a() {
            String text = textbinding.TextBinder.getTextString(AddressFormBindingImpl.this.mobileInput);
            AccountInformation formData = AddressFormBindingImpl.this.mFormData;
            if (formData != null) {
                formData.setAddress1(text);
            }
        }
    };

    public AddressFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 24 slots are laid out as follows: the root is at 0, the edit texts at 1 to 11, and
        // the id-mapped card and layouts at 12 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private AddressFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The views are passed by slot in the base-class parameter order. For example, the
            // first pair is the edit text at slot 4 and the layout at slot 16.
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
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 asks for the first full pass. Only that pass attaches the text watchers, and
            // setFormData adds bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setFormData(AccountInformation FormData) {
        // The form data is stored before the flag is raised under the lock. A pass that sees the
        // flag therefore also sees this object.
        this.mFormData = FormData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        d(1);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, and mFormData is read outside it. A
        // setter that runs meanwhile sets its bit again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

        // A null form object leaves every string null, so all eleven fields are given null text.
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
        // On the first pass, this text fill runs before any watcher from this binding is attached
        // below.
        if ((dirtyFlags & 0x3L) != 0) {

            textbinding.TextBinder.setText(this.firstNameInput, formDataAddress2);
            textbinding.TextBinder.setText(this.lastNameInput, formDataCity);
            textbinding.TextBinder.setText(this.address1Input, formDataCountry);
            textbinding.TextBinder.setText(this.address2Input, formDataEmailAddress);
            textbinding.TextBinder.setText(this.cityInput, formDataFirstName);
            textbinding.TextBinder.setText(this.stateInput, formDataHomePhoneNumber);
            textbinding.TextBinder.setText(this.zipInput, formDataLastName);
            textbinding.TextBinder.setText(this.countryInput, formDataMobilePhoneNumber);
            textbinding.TextBinder.setText(this.emailInput, formDataState);
            textbinding.TextBinder.setText(this.homePhoneInput, formDataZipCode);
            textbinding.TextBinder.setText(this.mobileInput, formDataAddress1);
        }
        // attach the text watchers only on the first binding pass
        if ((dirtyFlags & 0x2L) != 0) {

            textbinding.TextBinder.setTextWatcher(this.firstNameInput, null, null, null, firstNameInputandroidTextAttrChanged);
            textbinding.TextBinder.setTextWatcher(this.lastNameInput, null, null, null, lastNameInputandroidTextAttrChanged);
            textbinding.TextBinder.setTextWatcher(this.address1Input, null, null, null, address1InputandroidTextAttrChanged);
            textbinding.TextBinder.setTextWatcher(this.address2Input, null, null, null, address2InputandroidTextAttrChanged);
            textbinding.TextBinder.setTextWatcher(this.cityInput, null, null, null, cityInputandroidTextAttrChanged);
            textbinding.TextBinder.setTextWatcher(this.stateInput, null, null, null, stateInputandroidTextAttrChanged);
            textbinding.TextBinder.setTextWatcher(this.zipInput, null, null, null, zipInputandroidTextAttrChanged);
            textbinding.TextBinder.setTextWatcher(this.countryInput, null, null, null, countryInputandroidTextAttrChanged);
            textbinding.TextBinder.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            textbinding.TextBinder.setTextWatcher(this.homePhoneInput, null, null, null, homePhoneInputandroidTextAttrChanged);
            textbinding.TextBinder.setTextWatcher(this.mobileInput, null, null, null, mobileInputandroidTextAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any flag bit is still set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
