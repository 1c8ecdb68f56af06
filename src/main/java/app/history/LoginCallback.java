/*
 * Handles the login request's result for LoginFragment. On success it closes MapDialogs.dialog,
 * records that the policy was accepted, and stores the typed user name and password. It then opens
 * MainNavigationActivity and finishes the activities in the task. Failures call dismissDialog on
 * MapDialogs.helper and show a message on the fragment's mainActivity. A server error is replaced
 * by the fixed failed-login string. The input fields are read when the callback runs, so they must
 * still hold what was sent.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.map.MapDialogs;
import app.net.PasswordStore;
import app.retrofit.ResultCallback;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.LoginActivity;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

public final class LoginCallback implements ResultCallback<Boolean> {
    public final LoginFragment fragment;

    public LoginCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onSuccess(Boolean data) {
        // Unboxing throws on a null result. The value does not steer the flow.
        data.booleanValue();
        // The static dialog is read twice and dismissed only if it exists and is showing.
        Dialog dialog = MapDialogs.dialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                Dialog dialog2 = MapDialogs.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        }
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The acceptance flag goes to one preferences file and the user name to another. Both use
        // apply, so the writes finish in the background while the activity switch goes ahead.
        SharedPreferences sharedPreferences = requireContext.getSharedPreferences("pocketFinderPref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026f\", Context.MODE_PRIVATE)");
        sharedPreferences.edit().putBoolean("is_policy_accepted", true).apply();
        Context context = this.fragment.mainActivity;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
            throw null;
        }
        // String.valueOf turns a null Editable into the text "null".
        String userName = String.valueOf(this.fragment.binding.userInput.getText());
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere\u2026r\", Context.MODE_PRIVATE)");
        sharedPreferences2.edit().putString("userName", userName).apply();
        Context context2 = this.fragment.mainActivity;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
            throw null;
        }
        String password = String.valueOf(this.fragment.binding.passwordInput.getText());
        // Saved encrypted, with its key in the Android Keystore.
        PasswordStore.save(context2, password);
        LoginActivity loginActivity = this.fragment.mainActivity;
        // The new activity is started first. finishAffinity then closes this activity and those
        // below it in the task, so back does not return to login.
        if (loginActivity != null) {
            this.fragment.startActivity(new Intent(loginActivity, MainNavigationActivity.class));
            LoginActivity loginActivity2 = this.fragment.mainActivity;
            if (loginActivity2 != null) {
                loginActivity2.finishAffinity();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
        }
        // Reached only when mainActivity is null.
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }

    @Override
    public void onNoInternet() {
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        LoginActivity loginActivity = this.fragment.mainActivity;
        if (loginActivity != null) {
            dialogHelper.showNoInternetError(loginActivity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
            throw null;
        }
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        LoginActivity loginActivity = this.fragment.mainActivity;
        if (loginActivity != null) {
            // The message parameter is null-checked but not shown. The failed-login string is used
            // for every error.
            dialogHelper.showAlert(loginActivity, null, this.fragment.getString(R.string.message_failed_login), this.fragment.getString(R.string.ok), null, null, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
            throw null;
        }
    }
}
