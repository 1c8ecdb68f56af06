/*
 * Handles the reply to a password change made from ChangePasswordFragment. On success it dismisses
 * the progress dialog and saves the new password, read from the form, through PasswordStore.save.
 * It then shows the server's message with an ExitLambda that leaves the screen. On an error or no
 * connection it only dismisses the dialog and reports. The password is read from
 * edtNewPasswordInput when the reply arrives, so that field must still hold the submitted value.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import app.retrofit.ResultCallback;
import app.map.MapDialogs;
import app.net.PasswordStore;
import com.sylerix.pocketfinder.R;

public final class PasswordSaveCallback implements ResultCallback<String> {
    public final ChangePasswordFragment fragment;

    public PasswordSaveCallback(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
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
    public void onSuccess(String message) {
        // The server's message becomes the alert text; a null message throws NullPointerException
        // naming "data".
        Intrinsics.checkNotNullParameter(message, "data");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // If getText returns null, String.valueOf yields the four-character string "null" instead
        // of throwing.
        String newPassword = String.valueOf(this.fragment.getBinding().edtNewPasswordInput.getText());
        // Saved encrypted, with its key in the Android Keystore.
        PasswordStore.save(requireContext, newPassword);
        // requireContext is called again and throws IllegalStateException if the fragment has
        // detached in the meantime.
        Context requireContext2 = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        dialogHelper.showAlert(requireContext2, null, message, null, this.fragment.getString(R.string.ok), null, new ExitLambda(this.fragment));
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showAlert(requireContext, null, message, null, this.fragment.getString(R.string.ok), null, null);
    }
}
