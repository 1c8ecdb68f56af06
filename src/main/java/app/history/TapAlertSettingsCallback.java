/*
 * Receives a RuleInfo result for AlertSettingsFragment and shows it in three text views: the SOS
 * on/off state, the notification email and the notification SMS number. Failures go through
 * MapDialogs.helper, which closes its dialog before showing an alert. Success fills the views
 * first and closes MapDialogs.dialog last. Each view lookup rereads fragment.binding and checks it
 * again.
 */
package app.history;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sylerix.pocketfinder.R;

import app.map.MapDialogs;
import app.model.Notification;
import app.model.RuleInfo;
import app.model.Threshold;
import app.databinding.AlertSettingsBinding;
import app.retrofit.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the SOS settings views from a RuleInfo result. Errors and lost connection dismiss the
 * helper's dialog and show an alert instead.
 */
public final class TapAlertSettingsCallback implements ResultCallback<RuleInfo> {
    /**
     * The screen whose binding and context every callback uses. It must still be attached, since
     * requireContext throws otherwise.
     */
    public final AlertSettingsFragment fragment;

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The alert carries the server message and the OK text; the title and the remaining texts
        // and actions are null.
        dialogHelper.showAlert(requireContext, null, message, this.fragment.getString(R.string.ok), null, null, null);
    }

    @Override
    public void onNoInternet() {
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        // The same dismissal as onError, followed by the shared no-connection alert instead of a
        // message.
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showNoInternetError(requireContext);
    }

    @Override
    public void onSuccess(RuleInfo ruleInfo) {
        // A null result fails the data check.
        Intrinsics.checkNotNullParameter(ruleInfo, "data");
        AlertSettingsBinding binding = this.fragment.binding;
        // An unset binding throws before any text is set.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = binding.txtSosAlert;
        Threshold threshold = ruleInfo.getThreshold();
        // Shows On only when the threshold's max value is exactly the string "1". A missing
        // threshold or value, or any other string, shows Off.
        textView.setText(Intrinsics.areEqual(threshold != null ? threshold.getMaxValue() : null, "1") ? "On" : "Off");
        AlertSettingsBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView emailView = binding2.txtSosEmail;
        Notification notification = ruleInfo.getNotification();
        // String.valueOf turns a missing notification or email into the visible text "null". For
        // example, no notification shows "null", while a present address shows as it is.
        emailView.setText(String.valueOf(notification != null ? notification.getEmailAddress() : null));
        AlertSettingsBinding binding3 = this.fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView smsView = binding3.txtSosSms;
        Notification notification2 = ruleInfo.getNotification();
        // The SMS number follows the same rule: a null anywhere in the chain shows "null".
        smsView.setText(String.valueOf(notification2 != null ? notification2.getSmsNumber() : null));
        // MapDialogs.dialog is closed only after all three views are filled, and only if it is
        // showing.
        Dialog dialog = MapDialogs.dialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = MapDialogs.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }

    public TapAlertSettingsCallback(AlertSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
