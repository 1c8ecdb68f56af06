/*
 * Reports the result of editing a limited user. On success it dismisses the helper dialog and
 * shows a confirmation alert whose action is a SaveLimitedUserAction, which posts the edited user
 * as a fragment result and presses back. On no connection it shows the no-internet error, and on
 * error it shows the message with an OK button.
 */
package app.history;

import android.content.Context;

import com.sylerix.pocketfinder.R;

import app.map.MapDialogs;
import app.retrofit.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class UserEditedCallback implements ResultCallback<Boolean> {

    public final LimitedUserEditFragment fragment;

    @Override
    public void onSuccess(Boolean data){
        // Unboxing throws on a null result; the Boolean value does not affect the alert.
        data.booleanValue();

        MapDialogs.helper.dismissDialog();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String string = this.fragment.getString(R.string.user_edited_successfully);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.user_edited_successfully)");
        MapDialogs.helper.showAlert(context, null, string, this.fragment.getString(R.string.ok), null, new SaveLimitedUserAction(this.fragment), null);
    }

    @Override
    public void onNoInternet(){
        MapDialogs.helper.dismissDialog();
        MapDialogs.helper.showNoInternetError(fragment.requireContext());
    }

    @Override
    public void onError(String errorMessage){
        // A null message throws here, before the helper dialog is dismissed.
        Intrinsics.checkNotNullParameter(errorMessage, "message");
        MapDialogs.helper.dismissDialog();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        MapDialogs.helper.showAlert(context, null, errorMessage, fragment.getString(R.string.ok), null, null, null);
    }

    public UserEditedCallback(LimitedUserEditFragment fragment){
        this.fragment = fragment;
    }
}
