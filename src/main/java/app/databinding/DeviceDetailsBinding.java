/*
 * Binds the device details screen to a DeviceTrackingGroup: a battery icon and percentage, GPS and
 * cell icons tinted by state, altitude, heading with speed, and the last-update time. setModel
 * stores the model, sets a dirty bit and requests a rebind. executeBindings then reads the model
 * and its TrackingInfo, turns missing values into zero or false, and writes every bound view in
 * one pass. Altitude and speed go through MapUtilsKt.formatDistance, using the unit read from the
 * "pocketFinder" preferences on each bind.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.sylerix.pocketfinder.R;

import app.adapters.BindingAdapters;
import app.map.MapUtilsKt;
import app.model.DeviceTrackingGroup;
import app.model.TrackingInfo;

public class DeviceDetailsBinding extends MainScreenBinding {

    /**
     * Gives the sixteen views without binding expressions fixed slots 8 to 23 of the 24-slot
     * bindings array; slots 0 to 7 hold the root and the bound views.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.constraintLayout, 8);
        viewIdMap.put(R.id.map, 9);
        viewIdMap.put(R.id.btnMapOption, 10);
        viewIdMap.put(R.id.cardView, 11);
        viewIdMap.put(R.id.txtdistance, 12);
        viewIdMap.put(R.id.linearLayoutCompat2, 13);
        viewIdMap.put(R.id.txtAddress, 14);
        viewIdMap.put(R.id.bottom_sheet, 15);
        viewIdMap.put(R.id.view_expand_collapsed_icon, 16);
        viewIdMap.put(R.id.btnFab, 17);
        viewIdMap.put(R.id.cardView2, 18);
        viewIdMap.put(R.id.txt_history, 19);
        viewIdMap.put(R.id.txtZone, 20);
        viewIdMap.put(R.id.txt_speed_limit, 21);
        viewIdMap.put(R.id.txt_power_managment, 22);
        viewIdMap.put(R.id.txt_device_profile, 23);
    }

    /**
     * Bit 1 marks a new model and bit 2 a full rebind. Every test in executeBindings uses mask 3,
     * so either bit refreshes all views.
     */
    public long __mDirtyFlags = -1L;
    /**
     * Battery percentage view taken from slot 6. Its tag is cleared and it is rewritten on every
     * bind.
     */
    public final MaterialTextView percentText;

    public DeviceDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 24, null, viewIdMap));
    }

    /**
     * Slot 0 is the root CoordinatorLayout and slots 1 to 7 are the bound icons and texts, whose
     * tags are cleared after lookup. Bit 2 queues the first full bind.
     */
    private DeviceDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (ConstraintLayout) bindings[15], (MaterialButton) bindings[17], (FloatingActionButton) bindings[10], (CardView) bindings[11], (CardView) bindings[18], (ConstraintLayout) bindings[8], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (LinearLayoutCompat) bindings[13], (FragmentContainerView) bindings[9], (MaterialTextView) bindings[14], (MaterialTextView) bindings[2], (MaterialTextView) bindings[23], (MaterialTextView) bindings[19], (MaterialTextView) bindings[22], (MaterialTextView) bindings[1], (MaterialTextView) bindings[21], (MaterialTextView) bindings[20], (MaterialTextView) bindings[12], (MaterialTextView) bindings[7], (MaterialTextView) bindings[16]);
        this.firstIconView.setTag(null);
        this.secondIconView.setTag(null);
        this.thirdIconView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.percentText = (MaterialTextView) bindings[6];
        this.percentText.setTag(null);
        this.txtRenameZone.setTag(null);
        this.txtEnter.setTag(null);
        this.txtNotificationHeaderText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.__mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.__mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        double battery;
        boolean noHeading;
        double altitude;
        double speed;
        String displayTime;
        boolean isCellGood;
        String heading;
        boolean sleepMode;
        String minutesAgo;
        boolean isGpsGood;
        // Copying and clearing the flags under the lock means a model set during the bind leaves a
        // new bit and triggers another rebind instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.__mDirtyFlags;
            this.__mDirtyFlags = 0L;
        }
        DeviceTrackingGroup deviceTrackingGroup = this.mModel;
        if ((dirtyFlags & 3L) != 0) {
            Boolean gpsGood;
            TrackingInfo trackingInfo;
            Boolean sleepModeValue;
            Boolean cellGood;
            // A null model yields a null TrackingInfo and null fields. The unboxing below turns
            // these into 0.0 and false, so battery, altitude and speed bind as zero and both
            // status icons take colorError.
            if (deviceTrackingGroup != null) {
                gpsGood = deviceTrackingGroup.getIsGpsGood();
                sleepModeValue = deviceTrackingGroup.getSleepMode();
                trackingInfo = deviceTrackingGroup.getTracking();
                cellGood = deviceTrackingGroup.getIsCellGood();
                displayTime = deviceTrackingGroup.getDisplayTime();
                minutesAgo = deviceTrackingGroup.getMinutesAgo();
            } else {
                minutesAgo = null;
                gpsGood = null;
                displayTime = null;
                sleepModeValue = null;
                trackingInfo = null;
                cellGood = null;
            }
            Double batteryValue;
            Double speedValue;
            Double altitudeValue;
            if (trackingInfo != null) {
                batteryValue = trackingInfo.getBattery();
                heading = trackingInfo.getHeadingIndicatorCalAmp();
                speedValue = trackingInfo.getSpeed();
                altitudeValue = trackingInfo.getAltitude();
            } else {
                batteryValue = null;
                heading = null;
                speedValue = null;
                altitudeValue = null;
            }
            // noHeading is true only for a null heading string; an empty string still counts as a
            // heading.
            noHeading = heading == null;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= noHeading ? 8L : 4L;
            }
            altitude = ViewDataBinding.safeUnbox(altitudeValue);
            speed = ViewDataBinding.safeUnbox(speedValue);
            battery = ViewDataBinding.safeUnbox(batteryValue);
            sleepMode = ViewDataBinding.safeUnbox(sleepModeValue);
            isCellGood = ViewDataBinding.safeUnbox(cellGood);
            isGpsGood = ViewDataBinding.safeUnbox(gpsGood);
        } else {
            minutesAgo = null;
            noHeading = false;
            battery = 0.0d;
            isCellGood = false;
            heading = null;
            altitude = 0.0d;
            speed = 0.0d;
            displayTime = null;
            isGpsGood = false;
            sleepMode = false;
        }
        // headingPrefix is "" when there is no heading and the heading text otherwise.
        String headingPrefix = (dirtyFlags & 3) != 0 ? noHeading ? "" : heading : null;
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setBatteryIcon(this.firstIconView, battery);
            AppCompatImageView appCompatImageView = this.secondIconView;
            // The signal icon is reloaded and then tinted. Sleep mode gives yellow whatever the
            // GPS state; otherwise good GPS gives colorPrimary and bad GPS gives colorError.
            appCompatImageView.setImageDrawable(ContextCompat.getDrawable(appCompatImageView.getContext(), R.drawable.ic_signal));
            int cloudColor = R.color.colorPrimary;
            DrawableCompat.setTint(appCompatImageView.getDrawable(), ContextCompat.getColor(appCompatImageView.getContext(), sleepMode ? R.color.colorYellow : isGpsGood ? R.color.colorPrimary : R.color.colorError));
            AppCompatImageView appCompatImageView2 = this.thirdIconView;
            appCompatImageView2.setImageDrawable(ContextCompat.getDrawable(appCompatImageView2.getContext(), R.drawable.ic_cloud));
            Drawable drawable = appCompatImageView2.getDrawable();
            Context context = appCompatImageView2.getContext();
            // The cloud icon uses the same order with cell state in place of GPS. cloudColor starts
            // as colorPrimary, so a good cell outside sleep mode keeps it.
            if (sleepMode) {
                cloudColor = R.color.colorYellow;
            } else if (!isCellGood) {
                cloudColor = R.color.colorError;
            }
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, cloudColor));
            TextView textView = this.percentText;
            // The cast truncates, so 99.7 shows "99%" and 100.9 shows "100%". Only values of 101
            // and above show the full_charge string.
            int percent = (int) battery;
            String percentLabel;
            if (percent <= 100) {
                percentLabel = percent + "%";
            } else {
                percentLabel = textView.getContext().getString(R.string.full_charge);
            }
            textView.setText(percentLabel);
            TextView textView2 = this.txtRenameZone;
            // Altitude is formatted with the stored speed_unit (0 when unset) and "FEET" as its
            // unit name. The preferences are read again on every bind, so a unit change appears at
            // the next rebind.
            SharedPreferences sharedPreferences = textView2.getContext().getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
            textView2.setText(MapUtilsKt.formatDistance(altitude, sharedPreferences.getInt("speed_unit", 0), "FEET"));
            TextView textView3 = this.txtEnter;
            SharedPreferences speedPreferences = textView3.getContext().getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
            // The heading and the formatted speed are joined by a space. With heading "NE" the
            // text is "NE", a space, then the speed; with no heading it starts with a bare space.
            textView3.setText(headingPrefix + " " + MapUtilsKt.formatDistance(speed, speedPreferences.getInt("speed_unit", 0), "MPH"));

            TextView textView4 = this.txtNotificationHeaderText;
            // The plain display time is set first and BindingAdapters.setTimeText runs after it,
            // so any text that adapter writes is what remains on screen.
            TextViewBindingAdapter.setText(textView4, displayTime);
            BindingAdapters.setTimeText(textView4, displayTime, minutesAgo);
        }
    }

    /**
     * Replaces the flags with bit 2, which mask 3 treats as a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.__mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Only variable ID 6, the model, belongs to this layout; any other ID returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 6) {
            setModel((DeviceTrackingGroup) variable);
            return true;
        }
        return false;
    }

    /**
     * No observable fields are registered, so only setModel and invalidateAll cause rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets bit 1 and notifies ID 6 before requesting a rebind. Setting the same model again still
     * reformats every view, including the units read from preferences.
     */
    @Override
    public void setModel(DeviceTrackingGroup deviceTrackingGroup) {
        this.mModel = deviceTrackingGroup;
        synchronized (this) {
            this.__mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
