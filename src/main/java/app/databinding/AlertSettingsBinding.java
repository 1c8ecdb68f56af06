/*
 * Holds typed references to the views of the alert settings screen and inflates that layout
 * through the data binding library. A concrete subclass finds the views and passes them to the
 * constructor, which stores the floating action button and the label and value text views in
 * public final fields. inflate returns whatever binding DataBindingUtil creates for the layout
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class AlertSettingsBinding extends ViewDataBinding {
  public final ExtendedFloatingActionButton btnFab;

  public final MaterialTextView labelLowBatteryAlert;

  public final MaterialTextView labelLowBatteryEmail;

  public final MaterialTextView labelLowBatterySms;

  public final MaterialTextView labelPowerPf;

  public final MaterialTextView labelSosAlert;

  public final MaterialTextView labelSosEmail;

  public final MaterialTextView labelSosSms;

  public final MaterialTextView txtLowBatteryAlert;

  public final MaterialTextView txtLowBatteryEmail;

  public final MaterialTextView txtLowBatterySms;

  public final MaterialTextView txtPowerPf;

  public final MaterialTextView txtSosEmail;

  public final MaterialTextView txtSosSms;

  public final MaterialTextView txtSosAlert;

  /**
   * The three card views are accepted but not stored. Each lab-prefixed parameter goes into the
   * label-prefixed field with the same suffix, so a subclass must pass views in exactly this order
   * for each field to get the right text view.
   */
  public AlertSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton btnFab, CardView cardLowBattery, CardView cardPowerMode,
      CardView cardSOS, MaterialTextView labLowBatteryAlert, MaterialTextView labLowBatteryEmail,
      MaterialTextView labLowBatterySms, MaterialTextView labPowerPf, MaterialTextView labSosAlert,
      MaterialTextView labSosEmail, MaterialTextView labSosSms, MaterialTextView txtLowBatteryAlert,
      MaterialTextView txtLowBatteryEmail, MaterialTextView txtLowBatterySms,
      MaterialTextView txtPowerPf, MaterialTextView txtSosEmail, MaterialTextView txtSosSms,
      MaterialTextView txtSosAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFab = btnFab;
    this.labelLowBatteryAlert = labLowBatteryAlert;
    this.labelLowBatteryEmail = labLowBatteryEmail;
    this.labelLowBatterySms = labLowBatterySms;
    this.labelPowerPf = labPowerPf;
    this.labelSosAlert = labSosAlert;
    this.labelSosEmail = labSosEmail;
    this.labelSosSms = labSosSms;
    this.txtLowBatteryAlert = txtLowBatteryAlert;
    this.txtLowBatteryEmail = txtLowBatteryEmail;
    this.txtLowBatterySms = txtLowBatterySms;
    this.txtPowerPf = txtPowerPf;
    this.txtSosEmail = txtSosEmail;
    this.txtSosSms = txtSosSms;
    this.txtSosAlert = txtSosAlert;
  }

  /**
   * Public constant of 0; inflate below does not read it and passes the layout resource directly.
   */
  public static final int layoutId = 0;

    /**
     * When attachToParent is true, the inflated root is added to parent. The result is cast to
     * this type, so the binding for the layout must extend AlertSettingsBinding or the call throws
     * a ClassCastException.
     */
    public static AlertSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_alert_settings, parent, attachToParent);
    }
}
