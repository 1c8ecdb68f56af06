/*
 * Binds one alert row. It shows either the alert icon or the status icon from a Boolean flag, and
 * fills three text views from an Alert's message, creation display text and title. Each setter
 * stores its value in a StatusBindingBase field, sets a dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits under the object lock and rewrites only the
 * view groups whose bits are set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.sylerix.pocketfinder.R;

import app.model.Alert;
import app.adapters.BindingAdapters;

public class AlertItemBinding extends StatusBindingBase {

    /**
     * Gives the icon container's view ID slot 6 of the 7-slot bindings array; the views with
     * binding expressions fill the other slots.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fl_alert_icon_container, 6);
    }

    /**
     * Bit 1 marks a new isAlert value, bit 2 a new alert model and bit 4 a full rebind. The masks
     * 5 and 6 in executeBindings both include bit 4, so setting only bit 4 refreshes every view.
     */
    public long __mDirtyFlags = -1L;

    public AlertItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 7, null, viewIdMap));
    }

    /**
     * Slot 0 is the root card, slots 1 to 5 are the bound icons and texts, and slot 6 is the
     * container. Tags are cleared after lookup, the root is tagged with this binding, and bit 4
     * queues the first full bind.
     */
    private AlertItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (FrameLayout) bindings[6], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1], (MaterialTextView) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
        this.alertIcon.setTag(null);
        this.statusIcon.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        this.valueText.setTag(null);
        this.extraText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.__mDirtyFlags = 4L;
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
        Boolean isAlertValue;
        Alert alert;
        boolean isAlert;
        boolean isStatus;
        String createdDisplay;
        String message;
        String title;
        // Copying and zeroing the flags in one locked step means a setter that runs during the
        // bind leaves a fresh bit and causes another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.__mDirtyFlags;
            this.__mDirtyFlags = 0L;
        }
        isAlertValue = this.__mIsAlert;
        alert = this.__mAlertModel;
        // safeUnbox turns a null flag into false, so a null isAlert hides the alert icon and shows
        // the status icon.
        if ((5 & dirtyFlags) != 0) {
            isAlert = ViewDataBinding.safeUnbox(isAlertValue);
            isStatus = ViewDataBinding.safeUnbox(!isAlert);
        } else {
            isAlert = false;
            isStatus = false;
        }
        // Without a model all three texts are null. When only bit 1 is set, the model is not read
        // and the text views keep their current text.
        if ((dirtyFlags & 6) != 0 && alert != null) {
            createdDisplay = alert.getCreatedDisplay();
            message = alert.getMessage();
            title = alert.getTitle();
        } else {
            createdDisplay = null;
            message = null;
            title = null;
        }
        if ((5 & dirtyFlags) != 0) {
            BindingAdapters.setVisible(this.alertIcon, isAlert);
            BindingAdapters.setVisible(this.statusIcon, isStatus);
        }
        if ((dirtyFlags & 6) != 0) {
            TextView textView = this.messageText;
            Context context = textView.getContext();
            // With metric units selected, the mph speed limit in the message is shown in km/h
            if (context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).getInt("speed_unit", 0) != 0) {
                int startIndex = message.indexOf("speed limit of ");
                int endIndex = message.indexOf(" mph.");
                // Rewrites "...speed limit of 50 mph." to "...speed limit of 80 km/h.", since 50 ×
                // 1.60934 = 80.467, truncated to 80. The message stays unchanged unless the phrase
                // is found past its first character and " mph." follows it. Any text after " mph."
                // is not kept.
                if (startIndex > 0 && endIndex > startIndex) {
                    startIndex += "speed limit of ".length();
                    String speedValue;
                    // The inner catch keeps the raw substring when it is not a number, so "speed
                    // limit of fast mph." becomes "speed limit of fast km/h.". The outer catch
                    // leaves the speed empty if the substring itself cannot be taken.
                    try {
                        speedValue = message.substring(startIndex, endIndex);
                        try {
                            speedValue = String.valueOf((int) (Double.parseDouble(speedValue) * 1.60934d));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        speedValue = "";
                    }
                    String messageStart = message.substring(0, startIndex);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(messageStart);
                    stringBuilder.append(speedValue);
                    stringBuilder.append(" km/h.");
                    message = stringBuilder.toString();
                }
            }
            textView.setText(message);
            TextViewBindingAdapter.setText(this.valueText, createdDisplay);
            TextViewBindingAdapter.setText(this.extraText, title);
        }
    }

    /**
     * Stores the flag, sets bit 1 and notifies property ID 7, the same ID that setVariable routes
     * here.
     */
    @Override
    public void setIsAlert(Boolean isAlert) {
        this.__mIsAlert = isAlert;
        synchronized (this) {
            this.__mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * Sets bit 2 and notifies ID 3, matching setVariable. Passing the same Alert again still
     * forces the texts to be rebound.
     */
    @Override
    public void setAlertModel(Alert alert) {
        this.__mAlertModel = alert;
        synchronized (this) {
            this.__mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            __mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Any ID other than 7 or 3 returns false, which tells the caller that the variable is not part
     * of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 7) {
            setIsAlert((Boolean) variable);
            return true;
        }
        if (variableId == 3) {
            setAlertModel((Alert) variable);
            return true;
        }
        return false;
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
