/*
 * Handles the result of a request for AccountInformation for an AccountHolderFragment. Each
 * outcome first closes the progress dialog shared through MapDialogs. On success the data is
 * stored on the fragment and bound to its layout; on no network or an error, a dialog is shown in
 * the fragment's context.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;

import app.retrofit.ResultCallback;
import app.map.MapDialogs;
import app.model.AccountInformation;
import com.sylerix.pocketfinder.R;

public final class AccountHolderCallback implements ResultCallback<AccountInformation> {
    /**
     * Supplies context, strings and binding; requireContext throws if the fragment is no longer
     * attached when a callback arrives.
     */
    public final AccountHolderFragment fragment;

    public AccountHolderCallback(AccountHolderFragment accountHolderFragment) {
        this.fragment = accountHolderFragment;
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
    public void onSuccess(AccountInformation accountInformation) {
        Intrinsics.checkNotNullParameter(accountInformation, "data");
        Dialog dialog = MapDialogs.dialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = MapDialogs.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // Stored before binding, because the binding reads the data back through getAccountData.
        this.fragment.accountData = accountInformation;
        this.fragment.getBinding().setViewModel(this.fragment.getAccountData());
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Shows the error message with the localized OK label; the other arguments are passed as
        // null.
        dialogHelper.showAlert(requireContext, null, message, this.fragment.getString(R.string.ok), null, null, null);
    }
}
