/*
 * Fills one device row from a DeviceTrackingGroup. setItem stores the item and sets dirty bit 0x1,
 * while the constructor and invalidateAll set bit 0x2; executeBindings acts when either bit is
 * set. It reads the item's device, tracking and time values, guarding each nested step against
 * null, and passes them to text views and the app's BindingAdapters helpers. Nothing is written
 * back to the item.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

import app.model.DeviceTrackingGroup;

public class ItemDetailBindingImpl extends ItemDetailBinding  {

    public ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id table is passed because each of the 6 slots, 0 to 5, is a bound view found without
        // an id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.priceLabel.setTag(null);
        this.locationLabel.setTag(null);
        this.timeLabel.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 replaces the all-ones start value and requests a full first pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed; the value is read under the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(app.model.DeviceTrackingGroup Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; a null item binds null strings and a 0.0 battery.
            mDirtyFlags |= 0x1L;
        }
        // Id 6 is the one that setVariable routes here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits together, so a setItem call during the pass triggers a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceTrackingGroup item = mItem;
        java.lang.String itemMinutesAgo = null;
        app.model.TrackingInfo itemTracking = null;
        java.lang.String itemDeviceIcon = null;
        java.lang.String itemDeviceNickName = null;
        app.model.Device itemDevice = null;
        java.lang.Double itemTrackingBattery = null;
        double itemTrackingBattery1 = 0.0;
        java.lang.String itemDisplayTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.minutesAgo
                    itemMinutesAgo = item.getMinutesAgo();
                    // read item.tracking
                    itemTracking = item.getTracking();
                    // read item.device
                    itemDevice = item.getDevice();
                    // read item.displayTime
                    itemDisplayTime = item.getDisplayTime();
                }


                // Nested reads are guarded, so an item with no tracking still shows the device
                // nickname and icon.
                if (itemTracking != null) {
                    // read item.tracking.battery
                    itemTrackingBattery = itemTracking.getBattery();
                }
                if (itemDevice != null) {
                    // read item.device.icon
                    itemDeviceIcon = itemDevice.getIcon();
                    // read item.device.nickName
                    itemDeviceNickName = itemDevice.getNickName();
                }


                // read ViewDataBinding.safeUnbox(item.tracking.battery)
                itemTrackingBattery1 = ViewDataBinding.safeUnbox(itemTrackingBattery);
        }
        // The battery value has already gone through safeUnbox, so a null battery becomes 0.0; for
        // example, no tracking gives 0.0 to both setBatteryIcon and setBatteryText.
        if ((dirtyFlags & 0x3L) != 0) {

            app.adapters.BindingAdapters.setBatteryIcon(this.primaryIcon, itemTrackingBattery1);
            app.adapters.BindingAdapters.setDeviceIcon(this.secondaryIcon, itemDeviceIcon);
            app.adapters.BindingAdapters.setBatteryText(this.priceLabel, itemTrackingBattery1);
            TextViewBindingAdapter.setText(this.locationLabel, itemDeviceNickName);
            // setTimeText receives displayTime first and minutesAgo second.
            app.adapters.BindingAdapters.setTimeText(this.timeLabel, itemDisplayTime, itemMinutesAgo);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which passes the 0x3 mask and refreshes every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is handled; the cast throws for a wrong type, and other ids return false.
        if (variableId == 6) {
            setItem((app.model.DeviceTrackingGroup) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }
}
