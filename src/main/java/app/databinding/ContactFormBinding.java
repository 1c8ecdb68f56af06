/*
 * Holds the views of the contact form layout for data binding: five text inputs, each with its
 * wrapping input layout, and the ContactInfo model they display. inflate builds the view tree from
 * fragment_contact_form through DataBindingUtil, which returns the binding registered for that
 * layout, and a subclass supplies setModel, which stores the model and schedules the texts to be
 * refreshed.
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

import app.model.ContactInfo;

public abstract class ContactFormBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  /**
   * Public and not final, unlike the view fields; the subclass's setModel replaces it each time a
   * new contact is bound.
   */
  public ContactInfo mModel;

  public ContactInfo getModel() {
    return mModel;
  }

  public final TextInputEditText edtEmail;

  public final TextInputLayout edtEmailLayout;

  public final TextInputEditText edtFirstName;

  public final TextInputLayout edtFirstNameLayout;

  public final TextInputEditText edtHomePhone;

  public final TextInputLayout edtHomePhoneLayout;

  public final TextInputEditText edtLastName;

  public final TextInputLayout edtLastNameLayout;

  public final TextInputEditText edtMobile;

  public final TextInputLayout edtMoblieLayout;

  static {
    NO_FLAGS = 0;
  }

  /**
   * cardView2 is accepted but no field keeps it; each of the ten other views goes into the final
   * field of the same name.
   */
  public ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, TextInputEditText edtEmail, TextInputLayout edtEmailLayout,
      TextInputEditText edtFirstName, TextInputLayout edtFirstNameLayout,
      TextInputEditText edtHomePhone, TextInputLayout edtHomePhoneLayout,
      TextInputEditText edtLastName, TextInputLayout edtLastNameLayout,
      TextInputEditText edtMobile, TextInputLayout edtMoblieLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtEmail = edtEmail;
    this.edtEmailLayout = edtEmailLayout;
    this.edtFirstName = edtFirstName;
    this.edtFirstNameLayout = edtFirstNameLayout;
    this.edtHomePhone = edtHomePhone;
    this.edtHomePhoneLayout = edtHomePhoneLayout;
    this.edtLastName = edtLastName;
    this.edtLastNameLayout = edtLastNameLayout;
    this.edtMobile = edtMobile;
    this.edtMoblieLayout = edtMoblieLayout;
  }

  public abstract void setModel(ContactInfo model);

    /**
     * The result is the binding the library registers for fragment_contact_form, typed as
     * ContactFormBinding by the generic return of DataBindingUtil.inflate.
     */
    public static ContactFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_contact_form, parent, attachToParent);
    }
}
