/*
 * Declares the view fields for the fragment_zone_editor layout. It has an address search box with
 * an autocomplete list, a map container, and a bottom sheet whose cards hold a zone name and type,
 * a radius seek bar, notification texts, day-of-week chips, and start and end time inputs. A
 * subclass such as ZoneEditorBinding finds 41 views, passes them into the constructor in its fixed
 * order, and implements setViewModel to show a ZoneRuleGroup. The constructor hands the binding
 * component, root and local field count to ViewDataBinding, then keeps the views that have fields
 * here. inflate builds the binding for the layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.sylerix.pocketfinder.R;

import app.model.ZoneRuleGroup;

public abstract class ZoneEditorBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Assigned 0 in the static initializer, so unlike an inline constant it is not folded into
     * other classes at compile time.
     */
    public static final int NONE;
    /**
     * ZoneEditorBinding.setViewModel writes this field and its executeBindings reads it. Assigning
     * the field directly marks nothing dirty, so the views keep their old values until
     * setViewModel or invalidateAll runs.
     */
    public ZoneRuleGroup viewModel;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton btnMapOption;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomSheet;
    public final androidx.cardview.widget.CardView cardViewAlert;
    public final androidx.cardview.widget.CardView cardViewInfo;
    public final androidx.cardview.widget.CardView cardViewSchedule;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final androidx.cardview.widget.CardView cvAddressAutocompleteContainer;
    /**
     * The seven Chip fields below get their checked state from the schedule's day flags in
     * ZoneEditorBinding.
     */
    public final com.google.android.material.chip.ChipGroup dayofWeekGroup;
    /**
     * ZoneEditorBinding writes the view model's end time here through
     * app.adapters.BindingAdapters.setText. It does the same for edtStartTimeInput with the begin
     * time, while its other text views use TextViewBindingAdapter.
     */
    public final com.google.android.material.textfield.TextInputEditText edtEndTimeInput;
    /**
     * ZoneEditorBinding writes the zone's name into this input.
     */
    public final com.google.android.material.textfield.TextInputEditText edtFirstNameInput;
    public final com.google.android.material.textfield.TextInputLayout edtFirstNameLayout;
    public final com.google.android.material.textfield.TextInputEditText edtSearchInput;
    public final com.google.android.material.textfield.TextInputLayout edtSearchLayout;
    public final com.google.android.material.textfield.TextInputEditText edtStartTimeInput;
    public final com.google.android.material.textfield.TextInputLayout edtStartTimeLayout;
    public final com.google.android.material.textfield.TextInputLayout edtZoneType;
    public final android.widget.AutoCompleteTextView edtZoneTypeInput;
    public final com.google.android.material.textview.MaterialTextView labAlert;
    public final com.google.android.material.textview.MaterialTextView labEmail;
    public final com.google.android.material.textview.MaterialTextView labSchedule;
    public final com.google.android.material.textview.MaterialTextView labSize;
    public final com.google.android.material.textview.MaterialTextView labSms;
    public final android.widget.LinearLayout llBottomSheet;
    public final androidx.recyclerview.widget.RecyclerView rvAddressAutocomplete;
    public final android.widget.SeekBar seekRedius;
    /**
     * ZoneEditorBinding writes the notification email address here and the notification SMS number
     * into txtSize.
     */
    public final com.google.android.material.textview.MaterialTextView txtEee;
    public final com.google.android.material.chip.Chip txtFriday;
    public final com.google.android.material.chip.Chip txtMonday;
    public final com.google.android.material.chip.Chip txtSaturday;
    public final com.google.android.material.textview.MaterialTextView txtSize;
    public final com.google.android.material.chip.Chip txtSunday;
    public final com.google.android.material.chip.Chip txtThursday;
    public final com.google.android.material.chip.Chip txtTuesday;
    public final com.google.android.material.chip.Chip txtWednesday;
    public final android.view.View viewExpandCollapsed;

    static {
        NONE = 0;
    }

    /**
     * The 41 view arguments arrive in this order. bottomSheet precedes btnMapOption even though
     * the fields are declared the other way round, and runs of Chip, TextInputEditText and
     * MaterialTextView arguments mean a swap still compiles. Views with no field here, such as map
     * and checkBox2, are not kept.
     */
    public ZoneEditorBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bottomSheet, com.google.android.material.floatingactionbutton.FloatingActionButton btnMapOption
        , androidx.cardview.widget.CardView cardViewAlert, androidx.cardview.widget.CardView cardViewInfo, androidx.cardview.widget.CardView cardViewSchedule
        , android.widget.CheckBox checkBox2, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, androidx.coordinatorlayout.widget.CoordinatorLayout coordlayoutContainer
        , androidx.cardview.widget.CardView cvAddressAutocompleteContainer, com.google.android.material.chip.ChipGroup dayofWeekGroup
        , com.google.android.material.textfield.TextInputEditText edtEndTimeInput, com.google.android.material.textfield.TextInputLayout edtEndTimeLayout
        , com.google.android.material.textfield.TextInputEditText edtFirstNameInput, com.google.android.material.textfield.TextInputLayout edtFirstNameLayout
        , com.google.android.material.textfield.TextInputEditText edtSearchInput, com.google.android.material.textfield.TextInputLayout edtSearchLayout
        , com.google.android.material.textfield.TextInputEditText edtStartTimeInput, com.google.android.material.textfield.TextInputLayout edtStartTimeLayout
        , com.google.android.material.textfield.TextInputLayout edtZoneType, android.widget.AutoCompleteTextView edtZoneTypeInput
        , com.google.android.material.textview.MaterialTextView labAlert, com.google.android.material.textview.MaterialTextView labDaysOfTheWeek
        , com.google.android.material.textview.MaterialTextView labEmail, com.google.android.material.textview.MaterialTextView labSchedule
        , com.google.android.material.textview.MaterialTextView labSize, com.google.android.material.textview.MaterialTextView labSms
        , android.widget.LinearLayout llBottomSheet, androidx.fragment.app.FragmentContainerView map
        , androidx.recyclerview.widget.RecyclerView rvAddressAutocomplete, android.widget.SeekBar seekRedius
        , com.google.android.material.textview.MaterialTextView txtEee, com.google.android.material.chip.Chip txtFriday
        , com.google.android.material.chip.Chip txtMonday, com.google.android.material.chip.Chip txtSaturday
        , com.google.android.material.textview.MaterialTextView txtSize, com.google.android.material.chip.Chip txtSunday
        , com.google.android.material.chip.Chip txtThursday, com.google.android.material.chip.Chip txtTuesday
        , com.google.android.material.chip.Chip txtWednesday, com.google.android.material.textview.MaterialTextView txtpushAlert
        , android.view.View viewExpandCollapsed) {
        // Java requires this call first. ViewDataBinding records the root and the observed field
        // count before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMapOption = btnMapOption;
        this.bottomSheet = bottomSheet;
        this.cardViewAlert = cardViewAlert;
        this.cardViewInfo = cardViewInfo;
        this.cardViewSchedule = cardViewSchedule;
        this.constraintLayout = constraintLayout;
        this.cvAddressAutocompleteContainer = cvAddressAutocompleteContainer;
        this.dayofWeekGroup = dayofWeekGroup;
        this.edtEndTimeInput = edtEndTimeInput;
        this.edtFirstNameInput = edtFirstNameInput;
        this.edtFirstNameLayout = edtFirstNameLayout;
        this.edtSearchInput = edtSearchInput;
        this.edtSearchLayout = edtSearchLayout;
        this.edtStartTimeInput = edtStartTimeInput;
        this.edtStartTimeLayout = edtStartTimeLayout;
        this.edtZoneType = edtZoneType;
        this.edtZoneTypeInput = edtZoneTypeInput;
        this.labAlert = labAlert;
        this.labEmail = labEmail;
        this.labSchedule = labSchedule;
        this.labSize = labSize;
        this.labSms = labSms;
        this.llBottomSheet = llBottomSheet;
        this.rvAddressAutocomplete = rvAddressAutocomplete;
        this.seekRedius = seekRedius;
        this.txtEee = txtEee;
        this.txtFriday = txtFriday;
        this.txtMonday = txtMonday;
        this.txtSaturday = txtSaturday;
        this.txtSize = txtSize;
        this.txtSunday = txtSunday;
        this.txtThursday = txtThursday;
        this.txtTuesday = txtTuesday;
        this.txtWednesday = txtWednesday;
        this.viewExpandCollapsed = viewExpandCollapsed;
    }
    /**
     * ZoneEditorBinding implements this by writing viewModel, setting dirty bit 0x1 and requesting
     * a rebind.
     */
    public abstract void setViewModel(ZoneRuleGroup viewModel);

    /**
     * The object built for fragment_zone_editor is cast to ZoneEditorBaseBinding through the
     * inferred return type. parent may be null when attachToParent is false.
     */
    public static ZoneEditorBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_zone_editor, parent, attachToParent);
    }
}
