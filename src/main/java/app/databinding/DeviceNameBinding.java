/*
 * Binds a DeviceTrackingGroup to a device settings screen, using view fields and the
 * __mDeviceModel field inherited from DeviceSettingsBindingBase. setDeviceModel sets dirty bit
 * 0x1, and the constructor and invalidateAll set bit 0x2. executeBindings then reads from the
 * model through tracking and device, guarding each nested step against null, and hands the results
 * to text views and to the app's BindingAdapters helpers. The binding is one-way: no watchers
 * write edits back into the model.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

import app.model.DeviceTrackingGroup;

public class DeviceNameBinding extends DeviceSettingsBindingBase  {

    /**
     * Maps the unbound views found by resource id to slots 9 to 15; slots 0 to 8 hold the root and
     * the eight bound views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.cardView2, 11);
        sViewsWithIds.put(R.id.lab_device_name, 12);
        sViewsWithIds.put(R.id.edtDeviceNameLayout, 13);
        sViewsWithIds.put(R.id.lab_last_name, 14);
        sViewsWithIds.put(R.id.btnFab, 15);
    }

    public DeviceNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 16 slots, indexes 0 to 15, which the private constructor casts by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private DeviceNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.dateInput.setTag(null);
        this.nextIcon.setTag(null);
        this.previousIcon.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.historyText.setTag(null);
        this.speedLimitText.setTag(null);
        this.zoneText.setTag(null);
        this.powerText.setTag(null);
        this.profileText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding after the bound views' lookup
        // tags are cleared.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 replaces the all-ones value set by the field initializer and requests the
            // first full pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setDeviceModel(DeviceTrackingGroup deviceModel) {
        this.__mDeviceModel = deviceModel;
        synchronized(this) {
            // Bit 0x1 marks a model change; a null model is allowed and leaves every bound string
            // null and the battery at 0.0 on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Id 6 matches the id that setVariable routes here.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared in one locked step, so a change during the pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceTrackingGroup model = __mDeviceModel;
        java.lang.String modelMinutesAgo = null;
        app.model.TrackingInfo modelTracking = null;
        java.lang.String modelDeviceIcon = null;
        java.lang.String modelDeviceNickName = null;
        app.model.Device modelDevice = null;
        java.lang.Double modelTrackingBattery = null;
        double modelTrackingBattery1 = 0.0;
        java.lang.String modelDeviceImei = null;
        java.lang.String modelDisplayTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.minutesAgo
                    modelMinutesAgo = model.getMinutesAgo();
                    // read model.tracking
                    modelTracking = model.getTracking();
                    // read model.device
                    modelDevice = model.getDevice();
                    // read model.displayTime
                    modelDisplayTime = model.getDisplayTime();
                }


                // Each nested read is guarded, so a model without tracking or device still binds;
                // the missing parts stay null.
                if (modelTracking != null) {
                    // read model.tracking.battery
                    modelTrackingBattery = modelTracking.getBattery();
                }
                if (modelDevice != null) {
                    // read model.device.imei
                    modelDeviceImei = modelDevice.getImei();
                    // read model.device.icon
                    modelDeviceIcon = modelDevice.getIcon();
                    // read model.device.nickName
                    modelDeviceNickName = modelDevice.getNickName();
                }


                // read ViewDataBinding.safeUnbox(model.tracking.battery)
                modelTrackingBattery1 = ViewDataBinding.safeUnbox(modelTrackingBattery);
        }
        // safeUnbox above turns a null battery into 0.0; for example, a model whose tracking is
        // null gives 0.0 to both setBatteryIcon and setBatteryText.
        if ((dirtyFlags & 0x3L) != 0) {

            // The nickname is shown in three views, dateInput, zoneText and profileText, while
            // powerText shows the IMEI.
            TextViewBindingAdapter.setText(this.dateInput, modelDeviceNickName);
            app.adapters.BindingAdapters.setBatteryIcon(this.nextIcon, modelTrackingBattery1);
            app.adapters.BindingAdapters.setDeviceIcon(this.previousIcon, modelDeviceIcon);
            app.adapters.BindingAdapters.setBatteryText(this.historyText, modelTrackingBattery1);
            // setTimeText receives displayTime first and minutesAgo second.
            app.adapters.BindingAdapters.setTimeText(this.speedLimitText, modelDisplayTime, modelMinutesAgo);
            TextViewBindingAdapter.setText(this.zoneText, modelDeviceNickName);
            TextViewBindingAdapter.setText(this.powerText, modelDeviceImei);
            TextViewBindingAdapter.setText(this.profileText, modelDeviceNickName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which passes the 0x3 mask and refreshes every view on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is handled; the cast throws for a value that is not a DeviceTrackingGroup, and
        // other ids return false.
        if (variableId == 6) {
            setDeviceModel((DeviceTrackingGroup) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
