/*
 * Reports the result of saving a speed limit rule. On success it dismisses the helper dialog and
 * shows a confirmation alert, passing a BackPressAction for the same fragment as the alert's
 * action. On no connection it shows the no-internet error, and on error it shows the message with
 * an OK button.
 */
package app.history;

import android.content.Context;

import com.sylerix.pocketfinder.R;

import app.map.MapDialogs;
import app.retrofit.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedLimitSavedCallback implements ResultCallback<Boolean> {

    public final SpeedLimitFragment fragment;

    @Override
    public void onSuccess(Boolean data){
        // Unboxing throws on a null result; whether the value is true or false does not change
        // what is shown.
        data.booleanValue();

        MapDialogs.helper.dismissDialog();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String string = this.fragment.getString(R.string.speed_limit_rule_updated_successfully);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.speed…ule_updated_successfully)");
        MapDialogs.helper.showAlert(context, null, string, this.fragment.getString(R.string.ok), null, new BackPressAction(this.fragment), null);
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

    public SpeedLimitSavedCallback(SpeedLimitFragment speedLimitFragment) {
        this.fragment = speedLimitFragment;
    }
}
