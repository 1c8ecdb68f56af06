/*
 * Holds the views of the place suggestion row, its root layout and one text view, together with
 * the AutocompleteAddress shown there; inflate builds the row from item_place_suggestion through
 * DataBindingUtil and a subclass implements setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.model.AutocompleteAddress;

public abstract class ItemBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  /**
   * Public and not final; replaced each time setModel binds a new address.
   */
  public AutocompleteAddress mModel;

  public final ConstraintLayout root;

  public final MaterialTextView textView;

  static {
    NO_FLAGS = 0;
  }

  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, MaterialTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.textView = textView;
  }

  public abstract void setModel(AutocompleteAddress model);

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_place_suggestion, parent, attachToParent);
    }
}
