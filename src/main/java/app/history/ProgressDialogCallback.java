/*
 * Dialog handling is split. Failures go through MapDialogs.helper.dismissDialog, while success
 * reads the static MapDialogs.dialog field directly. No branch sets a fragment result or
 * navigates, so AlertSettingsFragment stays on screen in every case.
 */
package app.history;

import android.app.Dialog;
import android.content.Context;

import com.sylerix.pocketfinder.R;

import app.map.MapDialogs;
import app.retrofit.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result handler for AlertSettingsFragment. Errors and lost connection dismiss the helper's
 * dialog and show an alert. Success only closes MapDialogs.dialog.
 */
public final class ProgressDialogCallback implements ResultCallback<Boolean> {
    public final AlertSettingsFragment fragment;

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        // requireContext throws if AlertSettingsFragment is detached when the error arrives.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showAlert(requireContext, null, message, this.fragment.getString(R.string.ok), null, null, null);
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
    public void onSuccess(Boolean o) {
        // Unboxing throws on a null result. True and false are handled alike.
        o.booleanValue();
        // The field is read twice, once for the null and isShowing checks and again before
        // dismiss. A dialog that is already hidden or was never created leaves nothing to do.
        Dialog dialog = MapDialogs.dialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                Dialog dialog2 = MapDialogs.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        }
    }

    public ProgressDialogCallback(AlertSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
