/*
 * Receives the limited user requested by LimitedUserDetailDevicesCallback, after that class has
 * stored the device list on LimitedUserDetailFragment. Success closes the shared MapDialogs.dialog
 * directly. Failures go through MapDialogs.helper, which closes its dialog and shows either the
 * no-internet error or the server message with an OK button.
 */
package app.history;

import android.content.Context;

import com.sylerix.pocketfinder.R;

import app.map.MapDialogs;
import app.model.LimitedUser;
import app.retrofit.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a limited-user result for the detail screen. On success it stores the user and fills the
 * view again.
 */
public final class LimitedUserDetailCallback implements ResultCallback<LimitedUser> {

    public final LimitedUserDetailFragment fragment;

    @Override
    public void onSuccess(LimitedUser limitedUser) {
        // A null user throws here, before the dialog is closed or the fragment is changed.
        Intrinsics.checkNotNullParameter(limitedUser, "data");
        // The shared dialog may be absent or already closed, so it is checked before dismiss.
        if (MapDialogs.dialog != null && MapDialogs.dialog.isShowing()) {
            MapDialogs.dialog.dismiss();
        }
        // userData must be set first, because populateView reads it from the fragment.
        this.fragment.userData = limitedUser;
        LimitedUserDetailFragment.populateView(this.fragment);
    }

    @Override
    public void onNoInternet(){
        MapDialogs.helper.dismissDialog();
        // requireContext throws if the fragment is detached when the result arrives.
        MapDialogs.helper.showNoInternetError(fragment.requireContext());
    }

    @Override
    public void onError(String errorMessage){
        Intrinsics.checkNotNullParameter(errorMessage, "message");
        // Closing first keeps the loading dialog from staying up under the error alert.
        MapDialogs.helper.dismissDialog();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        MapDialogs.helper.showAlert(context, null, errorMessage, fragment.getString(R.string.ok), null, null, null);
    }

    public LimitedUserDetailCallback(LimitedUserDetailFragment limitedUserDetailFragment){
        this.fragment = limitedUserDetailFragment;
    }
}
