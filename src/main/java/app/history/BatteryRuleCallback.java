/*
 * Handles the server's reply to a battery alert rule update made from PowerManagementFragment.
 * Every path first dismisses the shared progress dialog through MapDialogs.helper. It then shows
 * one of three things: a no-internet error, the server's error text, or a success alert whose
 * action is an ExitAfterDialogLambda that leaves the screen. requireContext is read at the moment
 * the reply arrives, so a reply that lands after the fragment has detached throws
 * IllegalStateException.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.retrofit.ResultCallback;
import app.map.MapDialogs;
import com.sylerix.pocketfinder.R;

public final class BatteryRuleCallback implements ResultCallback<Boolean> {
    public final PowerManagementFragment fragment;

    public BatteryRuleCallback(PowerManagementFragment powerManagementFragment) {
        this.fragment = powerManagementFragment;
    }

    @Override
    public void onNoInternet() {
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showNoInternetError(requireContext);
    }

    @Override
    public void onSuccess(Boolean obj) {
        // The Boolean value is ignored, so true and false both count as success. Unboxing only
        // throws NullPointerException when the result is null.
        obj.booleanValue();
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String string = this.fragment.getString(R.string.battery_alert_rule_updated_successfully);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.batte…ule_updated_successfully)");
        String string2 = this.fragment.getString(R.string.ok);
        // The same fragment is handed to the lambda so it can reach that fragment's mainActivity
        // and go back.
        dialogHelper.showAlert(requireContext, null, string, string2, null, new ExitAfterDialogLambda(this.fragment), null);
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showAlert(requireContext, null, message, this.fragment.getString(R.string.ok), null, null, null);
    }
}
