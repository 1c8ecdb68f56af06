/*
 * Declares the binding base for the item_limited_user row, with an icon, a title, a subtitle and
 * two variables: a WatcherInfo detail and a Boolean enabled flag. inflate builds it through
 * DataBindingUtil. The subclass implements both setters, and either variable can change without
 * the other.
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

import app.model.WatcherInfo;

public abstract class StatusBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppCompatImageView icon;
    public final MaterialTextView titleLabel;
    public final MaterialTextView subtitleLabel;
    /**
     * Current detail; it is null until setDetail runs.
     */
    public WatcherInfo mDetail;
    /**
     * Boxed, so it can be null; the subclass binds a null value as false.
     */
    public Boolean mEnabled;

    static {
        DEFAULT_VALUE = 0;
    }

    public StatusBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, MaterialTextView titleLabel, MaterialTextView subtitleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    public abstract void setDetail(WatcherInfo Detail);

    public abstract void setEnabled(Boolean Enabled);

    public static StatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_limited_user, parent, attachToParent);
    }
}
