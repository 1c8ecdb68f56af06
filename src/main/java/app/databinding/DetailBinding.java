/*
 * Holds typed references to the text views of the account holder layout, plus an
 * AccountInformation view model that subclasses set through setViewModel and callers read through
 * getViewModel. The constructor stores the name, email, phone, address, notes and status text
 * views and their labels. inflate builds the binding through DataBindingUtil from the layout
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.model.AccountInformation;

public abstract class DetailBinding extends ViewDataBinding {
  public final MaterialTextView nameText;

  public final MaterialTextView emailText;

  public final MaterialTextView phoneText;

  public final MaterialTextView addressText;

  public final MaterialTextView labelName;

  public final MaterialTextView labelEmail;

  public final MaterialTextView labelPhone;

  public final MaterialTextView labelAddress;

  public final MaterialTextView labelNotes;

  public final MaterialTextView notesText;

  public final MaterialTextView statusText;

  /**
   * Stays null until a subclass assigns it; getViewModel returns it as is.
   */
  public AccountInformation mViewModel;

  public AccountInformation getViewModel() {
      return mViewModel;
  }

  /**
   * The card and the created and modified text views are accepted but not stored, so only the
   * eleven text views kept as fields are reachable from a binding.
   */
  public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, MaterialTextView createdText, MaterialTextView modifiedText,
      MaterialTextView nameText, MaterialTextView emailText, MaterialTextView phoneText,
      MaterialTextView addressText, MaterialTextView labelName, MaterialTextView labelEmail,
      MaterialTextView labelPhone, MaterialTextView labelAddress, MaterialTextView labelNotes,
      MaterialTextView notesText, MaterialTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.labelName = labelName;
    this.labelEmail = labelEmail;
    this.labelPhone = labelPhone;
    this.labelAddress = labelAddress;
    this.labelNotes = labelNotes;
    this.notesText = notesText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(AccountInformation viewModel);

  public static final int layoutId = 0;

    /**
     * The binding DataBindingUtil creates for fragment_account_holder must extend this class, or
     * the implicit cast throws.
     */
    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_account_holder, parent, attachToParent);
    }
}
