/*
 * Abstract data-binding base for the contact info row. It holds the contact model, the enabled
 * flag, and the icon, title and subtitle views that InfoItemBinding fills when it rebinds.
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

import app.model.ContactInfo;

public abstract class InfoItemBindingBase extends ViewDataBinding {
    public ContactInfo __mInfoModel;
    public Boolean __mIsEnabled;

    /**
     * The views arrive in slot order: icon from slot 1, title from slot 2, subtitle from slot 3.
     */
    public InfoItemBindingBase(Object obj, View view, int i, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super(obj, view, i);
        icon = appCompatImageView;
        titleLabel = materialTextView;
        subtitleLabel = materialTextView2;
    }

    public abstract void setInfoEnabled(Boolean bool);

    public abstract void setInfoModel(ContactInfo contactInfo);

    public final AppCompatImageView icon;

    public final MaterialTextView subtitleLabel;

    public final MaterialTextView titleLabel;
    public static final int bindingFlag = 0;

    /**
     * DataBindingUtil inflates item_contact_info and returns its generated binding as this base
     * type.
     */
    public static InfoItemBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_contact_info, parent, attachToParent);
    }
}
