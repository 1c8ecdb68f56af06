/*
 * Declares the binding base for the item_device row, holding two image views, three text views and
 * a DeviceTrackingGroup item variable. inflate builds it through DataBindingUtil, and the subclass
 * implements setItem to store the item and request a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.model.DeviceTrackingGroup;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatImageView primaryIcon;
    public final AppCompatImageView secondaryIcon;
    public final MaterialTextView priceLabel;
    public final MaterialTextView locationLabel;
    public final MaterialTextView timeLabel;
    /**
     * Current row item; it is null until setItem runs.
     */
    public DeviceTrackingGroup mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then keeps the
     * five view references as final fields.
     */
    public ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView primaryIcon, AppCompatImageView secondaryIcon, MaterialTextView priceLabel, MaterialTextView locationLabel, MaterialTextView timeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.priceLabel = priceLabel;
        this.locationLabel = locationLabel;
        this.timeLabel = timeLabel;
    }

    /**
     * A null item is accepted; the next pass then binds empty values.
     */
    public abstract void setItem(DeviceTrackingGroup item);

    public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_device, parent, attachToParent);
    }
}
