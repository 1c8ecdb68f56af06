/*
 * Fills a map screen's bottom sheet from a ZoneRuleGroup: zone name, notification email and SMS
 * number, start and end times, a colour for each weekday and an entry or exit alert text. The
 * constructor gathers the inflated views into a 33-slot array, passes them to MainMapBaseBinding,
 * clears the tags on fourteen views, registers itself on the root and sets the invalidate bit
 * before asking for a pass. setViewModel or setVariable store the group and raise bit 0x1;
 * executeBindings takes and clears the flags under the lock, derives every value from the group,
 * then writes them when bit 0x1 or 0x2 was set.
 */
package app.databinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sylerix.pocketfinder.R;

import app.model.Notification;
import app.model.Rule;
import app.model.Schedule;
import app.model.Zone;
import app.model.ZoneRuleGroup;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MapSheetBindingImpl extends MainMapBaseBinding {

    /**
     * Slots 14 to 32 belong to views found by id, such as the map, the bottom sheet, the radius
     * seek bar and the label texts; slots 0 to 13 are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnMapOption, 14);
        sViewsWithIds.put(R.id.constraintLayout, 15);
        sViewsWithIds.put(R.id.map, 16);
        sViewsWithIds.put(R.id.bottom_sheet, 17);
        sViewsWithIds.put(R.id.view_expand_collapsed, 18);
        sViewsWithIds.put(R.id.cardView2, 19);
        sViewsWithIds.put(R.id.lab_first_name, 20);
        sViewsWithIds.put(R.id.lab_size, 21);
        sViewsWithIds.put(R.id.seek_redius, 22);
        sViewsWithIds.put(R.id.lab_type, 23);
        sViewsWithIds.put(R.id.cardView_alert, 24);
        sViewsWithIds.put(R.id.lab_pushAlert, 25);
        sViewsWithIds.put(R.id.txtpushAlert, 26);
        sViewsWithIds.put(R.id.lab_email, 27);
        sViewsWithIds.put(R.id.lab_sms, 28);
        sViewsWithIds.put(R.id.cardView_schedule, 29);
        sViewsWithIds.put(R.id.lab_days_of_the_week, 30);
        sViewsWithIds.put(R.id.lab_start_time, 31);
        sViewsWithIds.put(R.id.lab_end_time, 32);
    }

    public MapSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 33 is the array length, one past the highest slot, 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private MapSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so each slot
        // number is tied to a parameter position; moving one cast puts a view into a different
        // field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[32]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (android.widget.SeekBar) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (android.view.View) bindings[18]
            );
        // Fourteen tags are cleared after mapping: panelLayout and the thirteen text views that
        // executeBindings writes to.
        this.panelLayout.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.scheduleText.setTag(null);
        this.sizeText.setTag(null);
        this.subtitleText.setTag(null);
        this.distanceText.setTag(null);
        this.addressText.setTag(null);
        this.timeText.setTag(null);
        this.dayText.setTag(null);
        this.alertText.setTag(null);
        this.speedText.setTag(null);
        this.emailText.setTag(null);
        this.smsText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Field initialisers have already set every bit, so this leaves only the
                // invalidate bit; if no view model is set when the pass runs, every day shows
                // colorOnSurface and the bound texts are null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ZoneRuleGroup viewModel) {
        // 10 is the variable id setVariable accepts; the field is stored before the flag so the
        // pass that follows sees it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZoneRuleGroup viewModel = mViewModel;
        // Non-zero when the view model changed (0x1) or everything was invalidated (0x2); flags of
        // 0x1 give 0x1 & 0x3 = 1, and the whole derivation runs.
        long dirtyViewModel = dirtyFlags & 0x3L;
        String viewModelEndTime;
        Rule viewModelRule;
        String viewModelStartTime;
        String zoneName;
        String notificationEmail;
        int tuesdayColor;
        int wednesdayColor;
        int sundayColor;
        int thursdayColor;
        int fridayColor;
        int saturdayColor;
        int mondayColor;
        String notificationSms;

        if (dirtyViewModel != 0) {
            Schedule viewModelSchedule;
            Zone viewModelZone;
            Notification viewModelNotification;
            // With no view model every derived object is null, so each day later unboxes to false
            // and all bound texts get null, while the alert text is left as it is.
            if (viewModel != null) {
                viewModelEndTime = viewModel.getEndTime();
                viewModelSchedule = viewModel.getSchedule();
                viewModelZone = viewModel.getZone();
                viewModelRule = viewModel.getRule();
                viewModelNotification = viewModel.getNotification();
                viewModelStartTime = viewModel.getBeginTime();
            } else {
                viewModelStartTime = null;
                viewModelEndTime = null;
                viewModelSchedule = null;
                viewModelZone = null;
                viewModelRule = null;
                viewModelNotification = null;
            }
            Boolean tuesday;
            Boolean wednesday;
            Boolean sunday;
            Boolean thursday;
            Boolean friday;
            Boolean saturday;
            Boolean monday;
            // A missing schedule leaves all seven day flags null, which later unbox to false.
            if (viewModelSchedule != null) {
                tuesday = viewModelSchedule.getTuesday();
                wednesday = viewModelSchedule.getWednesday();
                sunday = viewModelSchedule.getSunday();
                thursday = viewModelSchedule.getThursday();
                friday = viewModelSchedule.getFriday();
                saturday = viewModelSchedule.getSaturday();
                monday = viewModelSchedule.getMonday();
            } else {
                monday = null;
                tuesday = null;
                wednesday = null;
                sunday = null;
                thursday = null;
                friday = null;
                saturday = null;
            }
            zoneName = viewModelZone != null ? viewModelZone.getName() : null;
            // Email and SMS both come from the notification; without one, both texts are set to
            // null.
            if (viewModelNotification != null) {
                notificationSms = viewModelNotification.getSmsNumber();
                notificationEmail = viewModelNotification.getEmailAddress();
            } else {
                notificationEmail = null;
                notificationSms = null;
            }
            // safeUnbox turns a null Boolean into false, so an unset day counts as not selected
            // instead of throwing.
            boolean tuesdaySelected = ViewDataBinding.safeUnbox(tuesday);
            boolean wednesdaySelected = ViewDataBinding.safeUnbox(wednesday);
            boolean sundaySelected = ViewDataBinding.safeUnbox(sunday);
            boolean thursdaySelected = ViewDataBinding.safeUnbox(thursday);
            boolean fridaySelected = ViewDataBinding.safeUnbox(friday);
            boolean saturdaySelected = ViewDataBinding.safeUnbox(saturday);
            boolean mondaySelected = ViewDataBinding.safeUnbox(monday);
            // Each day ORs one of two bits into the local copy of the flags, one when selected and
            // one when not; Tuesday selected adds 0x80, not selected 0x40. Inside this branch the
            // low two bits are already known to be set, so every one of these tests passes.
            if (dirtyViewModel != 0) {
                dirtyFlags |= tuesdaySelected ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= wednesdaySelected ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sundaySelected ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= thursdaySelected ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= fridaySelected ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= saturdaySelected ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= mondaySelected ? 0x2000L : 0x1000L;
            }
            // selected days are highlighted with the primary color
            tuesdayColor = tuesdaySelected ? ViewDataBinding.getColorFromResource(speedText, R.color.colorPrimary)
                    : ViewDataBinding.getColorFromResource(speedText, R.color.colorOnSurface);
            // Each colour resolves through the context of the view that will display it; a
            // schedule with only Wednesday set yields colorPrimary for smsText and colorOnSurface
            // for the other six day views.
            wednesdayColor = wednesdaySelected ? ViewDataBinding.getColorFromResource(smsText, R.color.colorPrimary)
                    : ViewDataBinding.getColorFromResource(smsText, R.color.colorOnSurface);
            sundayColor = sundaySelected ? ViewDataBinding.getColorFromResource(dayText, R.color.colorPrimary)
                    : ViewDataBinding.getColorFromResource(dayText, R.color.colorOnSurface);
            thursdayColor = thursdaySelected ? ViewDataBinding.getColorFromResource(alertText, R.color.colorPrimary)
                    : ViewDataBinding.getColorFromResource(alertText, R.color.colorOnSurface);
            fridayColor = fridaySelected ? ViewDataBinding.getColorFromResource(sizeText, R.color.colorPrimary)
                    : ViewDataBinding.getColorFromResource(sizeText, R.color.colorOnSurface);
            saturdayColor = saturdaySelected ? ViewDataBinding.getColorFromResource(addressText, R.color.colorPrimary)
                    : ViewDataBinding.getColorFromResource(addressText, R.color.colorOnSurface);
            mondayColor = mondaySelected ? ViewDataBinding.getColorFromResource(subtitleText, R.color.colorPrimary)
                    : ViewDataBinding.getColorFromResource(subtitleText, R.color.colorOnSurface);
        } else {
            // Values for the path where neither low bit is set; the write block below tests the
            // same bits, so these are never shown.
            wednesdayColor = 0;
            sundayColor = 0;
            thursdayColor = 0;
            fridayColor = 0;
            mondayColor = 0;
            saturdayColor = 0;
            tuesdayColor = 0;
            viewModelStartTime = null;
            viewModelEndTime = null;
            notificationSms = null;
            zoneName = null;
            viewModelRule = null;
            notificationEmail = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // titleText shows the email, scheduleText the zone name and distanceText the SMS.
            // timeText and statusText show the start and end time through TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.titleText, notificationEmail);
            TextViewBindingAdapter.setText(this.statusText, viewModelEndTime);
            TextViewBindingAdapter.setText(this.scheduleText, zoneName);
            // Weekday colours go to Friday sizeText, Monday subtitleText, Saturday addressText,
            // Sunday dayText, Thursday alertText, Tuesday speedText, and Wednesday smsText at the
            // end of the block.
            this.sizeText.setTextColor(fridayColor);
            this.subtitleText.setTextColor(mondayColor);
            TextViewBindingAdapter.setText(this.distanceText, notificationSms);
            this.addressText.setTextColor(saturdayColor);
            TextViewBindingAdapter.setText(this.timeText, viewModelStartTime);
            this.dayText.setTextColor(sundayColor);
            this.alertText.setTextColor(thursdayColor);
            this.speedText.setTextColor(tuesdayColor);
            // emailText is the view that receives the alert text; checkNotNullParameter throws if
            // that view is null.
            TextView view = this.emailText;
            Intrinsics.checkNotNullParameter(view, "view");
            Boolean onEntry;
            // onEntry is null when there is no rule (or no view model).
            if (viewModelRule != null) {
                onEntry = viewModelRule.getIsEnter();
            } else {
                onEntry = null;
            }
            // Without a rule the push-alert text is left as it is.
            if (onEntry != null) {
                Context context;
                int textId;
                // The labelled block lets the entry-and-exit case leave early with its string
                // chosen; every other case falls through to a second test of the entry flag.
                pushAlert: {
                    if (onEntry) {
                        // The exit flag is read only when entry is true, and checkNotNull throws
                        // if it is null then; isEnter true with isExit true picks on_entry_exit,
                        // while isExit false picks on_entry.
                        Boolean onExit = viewModelRule.getIsExit();
                        Intrinsics.checkNotNull(onExit);
                        if (onExit) {
                            context = view.getContext();
                            textId = R.string.on_entry_exit;
                            break pushAlert;
                        }
                    }
                    // Same value as onEntry, already known non-null here; false selects on_exit
                    // without the exit flag ever being read.
                    Boolean entryOnly = viewModelRule.getIsEnter();
                    Intrinsics.checkNotNull(entryOnly);
                    if (entryOnly) {
                        context = view.getContext();
                        textId = R.string.on_entry;
                    } else {
                        context = view.getContext();
                        textId = R.string.on_exit;
                    }
                }
                // The string resource is resolved through the view's own context.
                view.setText(context.getString(textId));
            }
            this.smsText.setTextColor(wednesdayColor);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2; nothing is lost because executeBindings handles
            // 0x1 and 0x2 through the same mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 10 is handled; other ids return false, and a value that is not a ZoneRuleGroup
        // fails the cast.
        if (variableId == 10) {
            setViewModel((ZoneRuleGroup) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the base, so no observable field is registered and
        // there is nothing to react to.
        return false;
    }
}
