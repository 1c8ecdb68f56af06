/*
 * Abstract data-binding base for the alert row. It holds the isAlert flag, the Alert model, and
 * the two icons and three text views that AlertItemBinding fills when it rebinds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model.Alert;

import com.google.android.material.textview.MaterialTextView;

public abstract class StatusBindingBase extends ViewDataBinding {
    public Boolean __mIsAlert;
    public Alert __mAlertModel;

    /**
     * The views arrive in the order AlertItemBinding reads them: the container, the alert icon,
     * the status icon, then the message, value and extra texts.
     */
    public StatusBindingBase(Object obj, View view, int i, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3) {
        super(obj, view, i);
        this.alertIcon = appCompatImageView;
        this.statusIcon = appCompatImageView2;
        this.messageText = materialTextView;
        this.valueText = materialTextView2;
        this.extraText = materialTextView3;
    }


    public abstract void setIsAlert(Boolean bool);

    public abstract void setAlertModel(Alert alert);
    public final AppCompatImageView alertIcon;
    public final AppCompatImageView statusIcon;

    public final MaterialTextView messageText;

    public final MaterialTextView valueText;
    public final MaterialTextView extraText;

    public static final int bindingFlag = 0;

    /**
     * DataBindingUtil inflates item_alert and returns its generated binding as this base type;
     * when attachToParent is true, the root is added to parent.
     */
    public static StatusBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_alert, parent, attachToParent);
    }
}
