/*
 * Receives the result of a limited-user request for LimitedUserEditFragment. On success it stores
 * the user on the fragment and repopulates its fields. On no-internet or error it closes the
 * helper's dialog and shows an alert, leaving the fields unchanged.
 */
package app.history;

import android.content.Context;

import com.sylerix.pocketfinder.R;

import app.map.MapDialogs;
import app.model.LimitedUser;
import app.retrofit.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the result of loading or saving a limited user. On success it hands the user to the
 * fragment and redraws it.
 */
public final class LimitedUserLoadCallback implements ResultCallback<LimitedUser> {
    public final LimitedUserEditFragment fragment;

    @Override
    public void onSuccess(LimitedUser limitedUser) {
        // A null user throws before the dialog or the fragment is touched.
        Intrinsics.checkNotNullParameter(limitedUser, "data");
        // The shared dialog may be absent or already closed, so it is checked before dismiss.
        if (MapDialogs.dialog != null && MapDialogs.dialog.isShowing()) {
            MapDialogs.dialog.dismiss();
        }
        // The field is set before showUserData runs, because that call reads it.
        this.fragment.limitedUserData = limitedUser;
        // Fills the fragment's views from the user just stored in limitedUserData.
        this.fragment.populateFields();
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
        MapDialogs.helper.dismissDialog();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Only the message and the OK text are given; the title and the remaining texts and
        // actions are null.
        MapDialogs.helper.showAlert(context, null, errorMessage, fragment.getString(R.string.ok), null, null, null);
    }

    public LimitedUserLoadCallback(LimitedUserEditFragment fragment){
        this.fragment = fragment;
    }
}
