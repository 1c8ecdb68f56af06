/*
 * Abstract data-binding base for the device profile layout. It holds a DeviceTrackingGroup model
 * field and references to the date input controls, the next and previous icons, the action button
 * and the text rows. A concrete subclass implements setDeviceModel, and instances are obtained
 * through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.model.DeviceTrackingGroup;

public abstract class DeviceSettingsBindingBase extends ViewDataBinding {
    /**
     * Public model field for the concrete binding; this class neither sets nor reads it.
     */
    public DeviceTrackingGroup __mDeviceModel;

    /**
     * The superclass constructor records the binding component, the root view and the count i of
     * observed fields. The view arguments are then kept in the final fields below.
     */
    public DeviceSettingsBindingBase(Object obj, View view, int i, ExtendedFloatingActionButton extendedFloatingActionButton, CardView cardView, CardView cardView2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView, MaterialTextView materialTextView2, LinearLayout linearLayout, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialTextView materialTextView7) {
        super(obj, view, i);
        this.fabAction = extendedFloatingActionButton;
        this.dateInput = textInputEditText;
        this.dateLayout = textInputLayout;
        this.nextIcon = appCompatImageView;
        this.previousIcon = appCompatImageView2;
        this.distanceText = materialTextView;
        this.historyText = materialTextView3;
        this.speedLimitText = materialTextView4;
        this.zoneText = materialTextView5;
        this.powerText = materialTextView6;
        this.profileText = materialTextView7;
    }


    /**
     * Implemented by the concrete binding for this layout to receive the device model.
     */
    public abstract void setDeviceModel(DeviceTrackingGroup deviceTrackingGroup);


    public final TextInputEditText dateInput;

    public final TextInputLayout dateLayout;

    public final MaterialTextView distanceText;

    public final ExtendedFloatingActionButton fabAction;

    public final MaterialTextView historyText;

    public final AppCompatImageView nextIcon;

    public final AppCompatImageView previousIcon;

    public final MaterialTextView powerText;
    public final MaterialTextView profileText;
    public final MaterialTextView speedLimitText;
    public final MaterialTextView zoneText;

    public static final int bindingFlag = 0;

    /**
     * DataBindingUtil inflates fragment_device_profile and returns the generated binding for that
     * layout as this base type. When attachToParent is true, the root is added to parent.
     */
    public static DeviceSettingsBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_device_profile, parent, attachToParent);
    }
}
