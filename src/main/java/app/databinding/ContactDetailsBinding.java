/*
 * Abstract data binding for fragment_contact_details: five text views that the Impl fills from the
 * ContactInfo kept in mModel. inflate goes through DataBindingUtil, which asks
 * DataBinderMapperImpl and so gets a ContactDetailsBindingImpl. Subclasses supply setModel and
 * pass the views in by slot.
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

import app.model.ContactInfo;

public abstract class ContactDetailsBinding extends ViewDataBinding {
  /**
   * Set in a static block, so NO_FLAGS is not a compile-time constant and is not inlined into
   * callers.
   */
  public static final int NO_FLAGS;

  /**
   * setModel writes this field and marks it dirty; assigning the field directly schedules no
   * rebind.
   */
  public ContactInfo mModel;

  public ContactInfo getModel() {
    return mModel;
  }

  public final MaterialTextView detail1;

  public final MaterialTextView detail2;

  public final MaterialTextView detailView2;

  public final MaterialTextView detailView3;

  public final MaterialTextView detailView4;

  static {
    NO_FLAGS = 0;
  }

  /**
   * Field names do not follow parameter names. detail1 takes detailView2 and so on, shifted by
   * one. cardView2, firstName and lastName are not stored.
   */
  public ContactDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, MaterialTextView firstName, MaterialTextView lastName,
      MaterialTextView detailView2, MaterialTextView detailView3, MaterialTextView detailView4,
      MaterialTextView detailView5, MaterialTextView detailView6) {
    // The Impl passes 0 here because the binding watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.detail1 = detailView2;
    this.detail2 = detailView3;
    this.detailView2 = detailView4;
    this.detailView3 = detailView5;
    this.detailView4 = detailView6;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setModel(ContactInfo model);

    public static ContactDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_contact_details, parent, attachToParent);
    }
}
