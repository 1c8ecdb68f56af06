/*
 * Shows a loaded rule on PowerManagementFragment's power-limit screen and handles the request's
 * failures. On success, the threshold's minimum value with a percent sign goes into the
 * power-limit text. The notification's email and SMS number fill their fields, and the shared
 * MapDialogs dialog is closed if it is showing. On error or no internet, the helper's dialog is
 * dismissed first, then an alert or the no-internet error is shown with the fragment's context.
 * The fragment's binding must exist when a success arrives, or an uninitialized-property exception
 * is thrown.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.retrofit.ResultCallback;
import app.databinding.PowerLimitBinding;
import app.map.MapDialogs;
import app.model.Notification;
import app.model.RuleInfo;
import app.model.Threshold;
import com.sylerix.pocketfinder.R;

public final class BatteryRuleLoadCallback implements ResultCallback<RuleInfo> {
    /**
     * The screen whose binding is filled and whose context and strings the alerts use.
     */
    public final PowerManagementFragment fragment;

    public BatteryRuleLoadCallback(PowerManagementFragment powerManagementFragment) {
        this.fragment = powerManagementFragment;
    }

    @Override
    public void onNoInternet() {
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the result comes back.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showNoInternetError(requireContext);
    }

    @Override
    public void onSuccess(RuleInfo ruleInfo) {
        String str;
        String str2;
        Intrinsics.checkNotNullParameter(ruleInfo, "data");
        PowerLimitBinding powerLimitBinding = this.fragment.binding;
        if (powerLimitBinding != null) {
            TextView textView = powerLimitBinding.txtPowerLimit;
            PowerManagementFragment powerManagementFragment = this.fragment;
            // The two format arguments are the minimum value and a percent sign; a missing
            // threshold or minimum value passes null as the first one.
            Object[] objArr = new Object[2];
            Threshold threshold = ruleInfo.getThreshold();
            String str3 = null;
            if (threshold != null) {
                str = threshold.getMinValue();
            } else {
                str = null;
            }
            objArr[0] = str;
            objArr[1] = "%";
            textView.setText(powerManagementFragment.getString(R.string.two_string_value, objArr));
            // The binding is read again before each field, and any read that finds it null ends in
            // the exception at the end of its branch.
            PowerLimitBinding powerLimitBinding2 = this.fragment.binding;
            if (powerLimitBinding2 != null) {
                TextView textView2 = powerLimitBinding2.txtEmail;
                Notification notification = ruleInfo.getNotification();
                if (notification != null) {
                    str2 = notification.getEmailAddress();
                } else {
                    str2 = null;
                }
                // A missing notification or email shows as empty text rather than as null.
                textView2.setText(str2 != null ? str2 : "");
                PowerLimitBinding powerLimitBinding3 = this.fragment.binding;
                if (powerLimitBinding3 != null) {
                    TextView textView3 = powerLimitBinding3.txtSms;
                    Notification notification2 = ruleInfo.getNotification();
                    if (notification2 != null) {
                        str3 = notification2.getSmsNumber();
                    }
                    textView3.setText(str3 != null ? str3 : "");
                    // Only a dialog that is currently showing is dismissed; a null or hidden one
                    // is left as it is.
                    Dialog dialog = MapDialogs.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog dialog2 = MapDialogs.dialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reached when the binding is null at the first read, so no field has been changed.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The alert has no title, the error message as its body and an OK button; the remaining
        // arguments are null.
        dialogHelper.showAlert(requireContext, null, message, this.fragment.getString(R.string.ok), null, null, null);
    }
}
