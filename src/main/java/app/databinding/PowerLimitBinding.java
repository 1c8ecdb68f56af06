/*
 * Holds typed references to the power limit screen's button and its label and value text views. It
 * inflates that layout through the data binding library, optionally into a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class PowerLimitBinding extends ViewDataBinding {
  public final ExtendedFloatingActionButton btnFab;

  public final MaterialTextView labelEmail;

  public final MaterialTextView labelPowerLimit;

  public final MaterialTextView labelSms;

  public final MaterialTextView txtEmail;

  public final MaterialTextView txtPowerLimit;

  public final MaterialTextView txtSms;

  /**
   * The CardView parameter is not stored, and each lab-prefixed parameter goes into the label
   * field with the same suffix, so subclasses must pass views in this order.
   */
  public PowerLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton btnFab, CardView cardView2, MaterialTextView labEmail,
      MaterialTextView labPowerLimit, MaterialTextView labSms, MaterialTextView txtEmail,
      MaterialTextView txtPowerLimit, MaterialTextView txtSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFab = btnFab;
    this.labelEmail = labEmail;
    this.labelPowerLimit = labPowerLimit;
    this.labelSms = labSms;
    this.txtEmail = txtEmail;
    this.txtPowerLimit = txtPowerLimit;
    this.txtSms = txtSms;
  }

  public static final int layoutId = 0;

    /**
     * The binding DataBindingUtil creates for the layout must extend this class, or the implicit
     * cast throws; attachToParent decides whether the root is added to parent.
     */
    public static PowerLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_power_limit, parent, attachToParent);
    }
}
