/*
 * Declares the data-binding base for the account address form. It holds eleven text input fields,
 * each paired with a TextInputLayout, plus an AccountInformation form variable. The static inflate
 * method builds the binding from the fragment_edit_account layout through DataBindingUtil and
 * returns it typed as this class. Callers then pass the model through setFormData, which the
 * subclass implements to store it and schedule a rebind. The view references are final and set
 * once in the constructor, so they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.model.AccountInformation;

public abstract class AddressFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextInputEditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextInputEditText lastNameInput;
    public final TextInputLayout lastNameLayout;
    public final TextInputEditText address1Input;
    public final TextInputLayout address1Layout;
    public final TextInputEditText address2Input;
    public final TextInputLayout address2Layout;
    public final TextInputEditText cityInput;
    public final TextInputLayout cityLayout;
    public final TextInputEditText stateInput;
    public final TextInputLayout stateLayout;
    public final TextInputEditText zipInput;
    public final TextInputLayout zipLayout;
    public final TextInputEditText countryInput;
    public final TextInputLayout countryLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText homePhoneInput;
    public final TextInputLayout homePhoneLayout;
    public final TextInputEditText mobileInput;
    public final TextInputLayout mobileLayout;
    /**
     * Current form model; it stays null until setFormData runs, and getFormData returns it
     * unchanged.
     */
    public AccountInformation mFormData;

    public AccountInformation getFormData() {
        return mFormData;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Receives views the subclass has already cast and keeps each input and layout in its matching
     * field. The binding component, root and local field count go to ViewDataBinding first, as
     * Java requires before any field is assigned.
     */
    public AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextInputEditText firstNameInput, TextInputLayout firstNameLayout, TextInputEditText lastNameInput, TextInputLayout lastNameLayout, TextInputEditText address1Input, TextInputLayout address1Layout, TextInputEditText address2Input, TextInputLayout address2Layout, TextInputEditText cityInput, TextInputLayout cityLayout, TextInputEditText stateInput, TextInputLayout stateLayout, TextInputEditText zipInput, TextInputLayout zipLayout, TextInputEditText countryInput, TextInputLayout countryLayout, TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText homePhoneInput, TextInputLayout homePhoneLayout, TextInputEditText mobileInput, TextInputLayout mobileLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.address1Input = address1Input;
        this.address1Layout = address1Layout;
        this.address2Input = address2Input;
        this.address2Layout = address2Layout;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.stateInput = stateInput;
        this.stateLayout = stateLayout;
        this.zipInput = zipInput;
        this.zipLayout = zipLayout;
        this.countryInput = countryInput;
        this.countryLayout = countryLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.homePhoneInput = homePhoneInput;
        this.homePhoneLayout = homePhoneLayout;
        this.mobileInput = mobileInput;
        this.mobileLayout = mobileLayout;
    }

    /**
     * The subclass implements this to store the model, mark it dirty and request a rebind; a null
     * model is accepted.
     */
    public abstract void setFormData(AccountInformation FormData);

    /**
     * Inflates the layout and returns its binding; attachToParent decides whether the inflated
     * root is added to parent or left for the caller to add.
     */
    public static AddressFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_account, parent, attachToParent);
    }
}
