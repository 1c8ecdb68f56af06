/*
 * Holds typed references to the views of a map screen layout: a bottom sheet, a floating action
 * button, a radius seek bar and a set of text views. A data binding subclass looks these views up
 * and passes them to the constructor in its fixed parameter order. The constructor hands the
 * binding component, root and local field count to ViewDataBinding, then stores the views that
 * have fields here. The ZoneRuleGroup view model enters only through the abstract setViewModel,
 * which the subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import app.model.ZoneRuleGroup;

public abstract class MainMapBaseBinding extends ViewDataBinding  {

    /**
     * Assigned 0 in the static initializer instead of inline, so it is not a compile-time constant
     * and its value is not folded into other classes that read it.
     */
    public static final int NONE;
    /**
     * Public and mutable, like mViewModel. Nothing in this class writes either field, so which one
     * holds the current model depends on the subclass's setViewModel.
     */
    public ZoneRuleGroup viewModel;
    public final ConstraintLayout bottomSheet;
    public final FloatingActionButton fab;
    public final ConstraintLayout panelLayout;
    public final ConstraintLayout constraintLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView statusText;
    public final MaterialTextView distanceText;
    public final MaterialTextView addressText;
    public final MaterialTextView timeText;
    public final MaterialTextView dayText;
    public final MaterialTextView alertText;
    public final MaterialTextView speedText;
    public final MaterialTextView emailText;
    public final SeekBar radiusSeekBar;
    public final MaterialTextView smsText;
    public final MaterialTextView scheduleText;
    public final MaterialTextView sizeText;
    public ZoneRuleGroup mViewModel;

    static {
        NONE = 0;
    }

    /**
     * Many arguments share the type MaterialTextView, so a subclass that swaps two of them still
     * compiles but shows data in the wrong view. The argument order must match the slots the
     * subclass passes in.
     */
    public MainMapBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout bottomSheet, FloatingActionButton fab, CardView alertCard, CardView infoCard
            , CardView scheduleCard, ConstraintLayout panelLayout, ConstraintLayout constraintLayout
            , MaterialTextView labNotificationFooter, MaterialTextView labSummaryFooter, MaterialTextView lblDevicesActiveFooter
            , MaterialTextView alertFooter, MaterialTextView scheduleFooter, MaterialTextView speedFooter
            , MaterialTextView txtDevicesActiveFooter, MaterialTextView txtEmailFooter, MaterialTextView txtSmsFooter
            , FragmentContainerView map, SeekBar radiusSeekBar, MaterialTextView titleText, MaterialTextView subtitleText
            , MaterialTextView statusText, MaterialTextView distanceText, MaterialTextView addressText
            , MaterialTextView timeText, MaterialTextView dayText, MaterialTextView alertText, MaterialTextView speedText
            , MaterialTextView emailText, MaterialTextView smsText, MaterialTextView scheduleText
            , MaterialTextView sizeText, MaterialTextView zoneLabel, View footer) {
        // Java requires this call first. ViewDataBinding records the root view and the number of
        // observed local fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.fab = fab;
        this.panelLayout = panelLayout;
        this.constraintLayout = constraintLayout;
        this.radiusSeekBar = radiusSeekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.distanceText = distanceText;
        this.addressText = addressText;
        this.timeText = timeText;
        this.dayText = dayText;
        this.alertText = alertText;
        this.speedText = speedText;
        this.emailText = emailText;
        this.smsText = smsText;
        this.scheduleText = scheduleText;
        this.sizeText = sizeText;
    }
    /**
     * The implementing subclass decides which view model field receives the value and how the
     * views are refreshed.
     */
    public abstract void setViewModel(ZoneRuleGroup viewModel);
}
