/*
 * Result handler for the forgot-password request started by ForgotPasswordFragment. Each outcome
 * shows a different alert: the error message with a do-nothing action, the no-internet error, or
 * on success a confirmation whose action is PopBackStackAction for the owner. When mainActivity is
 * null, no alert is shown and an uninitialized-property exception is thrown instead, after the
 * shared dialog has already closed.
 */
package app.history;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.LoginActivity;

import app.map.MapDialogs;
import app.retrofit.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the forgot-password result. Alerts use the owner's mainActivity as their context, and
 * every path dismisses the helper's dialog before using it.
 */
public final class ForgotPasswordCallback implements ResultCallback<Boolean> {
    /**
     * The fragment whose mainActivity, strings and back stack the alerts use.
     */
    public final ForgotPasswordFragment owner;

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        LoginActivity loginActivity = this.owner.mainActivity;
        if (loginActivity != null) {
            // NoOpAction fills the action argument, so invoking it changes nothing.
            dialogHelper.showAlert(loginActivity, null, message, this.owner.getString(R.string.ok), null, NoOpAction.INSTANCE, null);
            return;
        }
        // Reached only when mainActivity is null, after the dialog has already been dismissed.
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }

    @Override
    public void onNoInternet() {
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        LoginActivity loginActivity = this.owner.mainActivity;
        if (loginActivity != null) {
            dialogHelper.showNoInternetError(loginActivity);
        } else {
            // As in onError, the helper's dialog is already dismissed when this throws, so no
            // alert appears.
            Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
            throw null;
        }
    }

    /**
     * The result must be a non-null Boolean, or the cast throws. Its value does not change the
     * alert.
     */
    @Override
    public void onSuccess(Boolean o) {
        o.booleanValue();
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        LoginActivity loginActivity = this.owner.mainActivity;
        if (loginActivity != null) {
            // The title is passed on without a null check; only the body string is checked.
            String string = this.owner.getString(R.string.password_sent);
            String string2 = this.owner.getString(R.string.message_lost_password);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.message_lost_password)");
            // password_sent is the title and message_lost_password the body. PopBackStackAction
            // runs only when the helper invokes it.
            dialogHelper.showAlert(loginActivity, string, string2, this.owner.getString(R.string.ok), null, new PopBackStackAction(this.owner), null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }

    public ForgotPasswordCallback(ForgotPasswordFragment forgotPasswordFragment) {
        this.owner = forgotPasswordFragment;
    }
}
