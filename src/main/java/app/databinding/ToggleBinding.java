/*
 * Declares the binding base for the item_zone row, with an icon, a label and a boxed Boolean
 * enabled variable. inflate builds it through DataBindingUtil, and the subclass implements
 * setEnabled.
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

public abstract class ToggleBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatImageView icon;
    public final MaterialTextView label;
    /**
     * Null until setEnabled runs; because it is boxed, it can hold null as well as true or false.
     */
    public Boolean mEnabled;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then keeps the
     * icon and label as final fields.
     */
    public ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, MaterialTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setEnabled(Boolean Enabled);

    public static ToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_zone, parent, attachToParent);
    }
}
