/*
 * Shows a ZoneRuleGroup in the zone editor layout. The zone name, begin and end times, and
 * notification email and SMS number appear as text, and seven schedule day flags set the checked
 * state of day chips. mapBindings fills a 42-slot array: slots 13 to 41 are found by id through
 * VIEW_IDS, and slots 1 to 12 hold the twelve views that carry expressions. The private
 * constructor casts these slots into ZoneEditorBaseBinding. Dirty bit 0x1 marks a new view model
 * from setViewModel, and bit 0x2 marks a full rebind from the constructor or invalidateAll. When
 * either bit is set, executeBindings reads the model's nested Schedule, Zone and Notification and
 * writes all twelve views.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ZoneRuleGroup;

public class ZoneEditorBinding extends ZoneEditorBaseBinding  {

    /**
     * Slot 0 is the root ConstraintLayout and slots 1 to 12 are the bound views, so only the views
     * at slots 13 to 41 need ids here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtSearchLayout, 13);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtSearchInput, 14);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.cv_address_autocomplete_container, 15);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.rv_address_autocomplete, 16);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.coordlayout_container, 17);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.constraintLayout, 18);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.btnMapOption, 19);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.map, 20);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.bottom_sheet, 21);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.ll_bottom_sheet, 22);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.view_expand_collapsed, 23);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.cardView_info, 24);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_size, 25);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.seek_redius, 26);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtFirstNameLayout, 27);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtZoneType, 28);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtZoneTypeInput, 29);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_alert, 30);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.cardView_alert, 31);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.txtpushAlert, 32);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.checkBox2, 33);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_email, 34);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_sms, 35);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_schedule, 36);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.cardView_schedule, 37);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.lab_days_of_the_week, 38);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.dayofWeekGroup, 39);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtStartTimeLayout, 40);
        VIEW_IDS.put(com.sylerix.pocketfinder.R.id.edtEndTimeLayout, 41);
    }

    public ZoneEditorBinding(DataBindingComponent bindingComponent, View root) {
        // 42 slots cover indexes 0 to 41, where 41 is edtEndTimeLayout; an id entry above 41 needs
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, null, VIEW_IDS));
    }

    private ZoneEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, and the bound views sit at the
        // low slots. edtFirstNameInput is slot 1, txtEee 2 and txtSize 3; the Sunday to Saturday
        // chips are 4 to 10; and the start and end time inputs are 11 and 12.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
                , (androidx.cardview.widget.CardView) bindings[31], (androidx.cardview.widget.CardView) bindings[24]
                , (androidx.cardview.widget.CardView) bindings[37], (android.widget.CheckBox) bindings[33]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[15], (com.google.android.material.chip.ChipGroup) bindings[39]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12], (com.google.android.material.textfield.TextInputLayout) bindings[41]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[27]
                , (com.google.android.material.textfield.TextInputEditText) bindings[14], (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11], (com.google.android.material.textfield.TextInputLayout) bindings[40]
                , (com.google.android.material.textfield.TextInputLayout) bindings[28], (android.widget.AutoCompleteTextView) bindings[29]
                , (com.google.android.material.textview.MaterialTextView) bindings[30], (com.google.android.material.textview.MaterialTextView) bindings[38]
                , (com.google.android.material.textview.MaterialTextView) bindings[34], (com.google.android.material.textview.MaterialTextView) bindings[36]
                , (com.google.android.material.textview.MaterialTextView) bindings[25], (com.google.android.material.textview.MaterialTextView) bindings[35]
                , (android.widget.LinearLayout) bindings[22], (androidx.fragment.app.FragmentContainerView) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16], (android.widget.SeekBar) bindings[26]
                , (com.google.android.material.textview.MaterialTextView) bindings[2], (com.google.android.material.chip.Chip) bindings[9]
                , (com.google.android.material.chip.Chip) bindings[5], (com.google.android.material.chip.Chip) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[3], (com.google.android.material.chip.Chip) bindings[4]
                , (com.google.android.material.chip.Chip) bindings[8], (com.google.android.material.chip.Chip) bindings[6]
                , (com.google.android.material.chip.Chip) bindings[7], (com.google.android.material.textview.MaterialTextView) bindings[32]
                , (android.view.View) bindings[23]
                );
        // These twelve views plus the root are the ones mapBindings found by binding tag. Their
        // tags are cleared now that the views are held in fields.
        this.edtEndTimeInput.setTag(null);
        this.edtFirstNameInput.setTag(null);
        this.edtStartTimeInput.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.txtEee.setTag(null);
        this.txtFriday.setTag(null);
        this.txtMonday.setTag(null);
        this.txtSaturday.setTag(null);
        this.txtSize.setTag(null);
        this.txtSunday.setTag(null);
        this.txtThursday.setTag(null);
        this.txtTuesday.setTag(null);
        this.txtWednesday.setTag(null);
        root.setTag(com.sylerix.pocketfinder.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 forces the first pass to write every view. With no view model yet, the texts
            // get null and every chip is unchecked.
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(ZoneRuleGroup value) {
        // Stored in the base class field that executeBindings copies into a local.
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 10 is the property id for the view model, the same id setVariable checks.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under one lock, so a setViewModel call during the pass sets a
            // fresh bit and schedules another pass instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean viewModelScheduleTuesdayOn = false;
        app.model.Schedule viewModelSchedule = null;
        app.model.Zone viewModelZone = null;
        boolean viewModelScheduleSundayOn = false;
        boolean viewModelScheduleWednesdayOn = false;
        app.model.Notification viewModelNotification = null;
        boolean viewModelScheduleMondayOn = false;
        boolean viewModelScheduleThursdayOn = false;
        boolean viewModelScheduleFridayOn = false;
        java.lang.String viewModelEndTime = null;
        java.lang.String viewModelNotificationEmail = null;
        java.lang.String viewModelZoneName = null;
        boolean viewModelScheduleSaturdayOn = false;
        // Read once so the pass works on one model, even if the field is replaced meanwhile.
        app.model.ZoneRuleGroup viewModel = this.viewModel;
        java.lang.String viewModelStartTime = null;
        java.lang.String viewModelNotificationPhone = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every nested object null, so all strings stay null and all
                // seven day flags stay false. The start time is taken from getBeginTime.
                if (viewModel != null) {
                    // read viewModel.endTime
                    viewModelEndTime = viewModel.getEndTime();
                    // read viewModel.schedule
                    viewModelSchedule = viewModel.getSchedule();
                    // read viewModel.zone
                    viewModelZone = viewModel.getZone();
                    // read viewModel.notification
                    viewModelNotification = viewModel.getNotification();
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.getBeginTime();
                }


                // safeUnbox turns a null Boolean into false, so a day with no value shows its chip
                // unchecked. For example, monday TRUE and tuesday null leave Monday checked and
                // Tuesday unchecked.
                if (viewModelSchedule != null) {
                    // read viewModel.schedule.tuesday
                    viewModelScheduleTuesdayOn = ViewDataBinding.safeUnbox(viewModelSchedule.getTuesday());
                    // read viewModel.schedule.wednesday
                    viewModelScheduleWednesdayOn = ViewDataBinding.safeUnbox(viewModelSchedule.getWednesday());
                    // read viewModel.schedule.sunday
                    viewModelScheduleSundayOn = ViewDataBinding.safeUnbox(viewModelSchedule.getSunday());
                    // read viewModel.schedule.thursday
                    viewModelScheduleThursdayOn = ViewDataBinding.safeUnbox(viewModelSchedule.getThursday());
                    // read viewModel.schedule.friday
                    viewModelScheduleFridayOn = ViewDataBinding.safeUnbox(viewModelSchedule.getFriday());
                    // read viewModel.schedule.saturday
                    viewModelScheduleSaturdayOn = ViewDataBinding.safeUnbox(viewModelSchedule.getSaturday());
                    // read viewModel.schedule.monday
                    viewModelScheduleMondayOn = ViewDataBinding.safeUnbox(viewModelSchedule.getMonday());
                }
                // A null zone leaves only the name null; the schedule and notification values are
                // still shown.
                if (viewModelZone != null) {
                    // read viewModel.zone.name
                    viewModelZoneName = viewModelZone.getName();
                }
                // The SMS number later fills txtSize and the email fills txtEee.
                if (viewModelNotification != null) {
                    // read viewModel.notification.phone
                    viewModelNotificationPhone = viewModelNotification.getSmsNumber();
                    // read viewModel.notification.email
                    viewModelNotificationEmail = viewModelNotification.getEmailAddress();
                }
                // the branch bits below are recorded but not read afterwards
                if((dirtyFlags & 0x3L) != 0) {
                    // Each day has its own bit pair, and the higher bit is set when the day is on:
                    // Monday 0x4/0x8, Sunday 0x10/0x20, Tuesday 0x40/0x80, Thursday 0x100/0x200,
                    // Wednesday 0x400/0x800, Saturday 0x1000/0x2000, Friday 0x4000/0x8000. All of
                    // these lie above 0x3, and only the local copy changes, not mDirtyFlags.
                    if(viewModelScheduleTuesdayOn) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelScheduleWednesdayOn) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelScheduleSundayOn) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelScheduleThursdayOn) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelScheduleFridayOn) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelScheduleSaturdayOn) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelScheduleMondayOn) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // Uses the same 0x3 test as the read block, so views are written only in a pass where the
        // values were just read; with flags 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both time inputs go through app.adapters.BindingAdapters.setText, while the other
            // texts use TextViewBindingAdapter.
            app.adapters.BindingAdapters.setText(this.edtEndTimeInput, viewModelEndTime);
            TextViewBindingAdapter.setText(this.edtFirstNameInput, viewModelZoneName);
            app.adapters.BindingAdapters.setText(this.edtStartTimeInput, viewModelStartTime);
            TextViewBindingAdapter.setText(this.txtEee, viewModelNotificationEmail);
            // setChecked runs on every pass, so a chip the user toggled is reset to the model's
            // value whenever the binding reruns.
            CompoundButtonBindingAdapter.setChecked(this.txtFriday, viewModelScheduleFridayOn);
            CompoundButtonBindingAdapter.setChecked(this.txtMonday, viewModelScheduleMondayOn);
            CompoundButtonBindingAdapter.setChecked(this.txtSaturday, viewModelScheduleSaturdayOn);
            TextViewBindingAdapter.setText(this.txtSize, viewModelNotificationPhone);
            CompoundButtonBindingAdapter.setChecked(this.txtSunday, viewModelScheduleSundayOn);
            CompoundButtonBindingAdapter.setChecked(this.txtThursday, viewModelScheduleThursdayOn);
            CompoundButtonBindingAdapter.setChecked(this.txtTuesday, viewModelScheduleTuesdayOn);
            CompoundButtonBindingAdapter.setChecked(this.txtWednesday, viewModelScheduleWednesdayOn);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x2, which still passes the 0x3 test and rewrites all
            // twelve views.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 10, the view model, is accepted. A value of another type under that id fails the
        // cast with ClassCastException.
        if (variableId == 10) {
            setViewModel((ZoneRuleGroup) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nested model objects are not observed, so edits to the schedule, zone or notification
        // appear only after setViewModel or invalidateAll.
        return false;
    }
}
