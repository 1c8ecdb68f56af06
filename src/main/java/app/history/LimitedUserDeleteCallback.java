/*
 * Receives the outcome of a limited-user delete request made for LimitedUserListFragment. A
 * missing connection or a server error closes the helper dialog and shows a replacement message
 * built with the fragment's context and strings.
 */
package app.history;

import android.content.Context;

import com.sylerix.pocketfinder.R;

import app.map.MapDialogs;
import app.retrofit.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only failures change the screen. On success any shared dialog is left as it is.
 */
public final class LimitedUserDeleteCallback implements ResultCallback<Boolean> {
    /**
     * Held for its context and OK string, which are needed only when a failure has to be shown.
     */
    public final LimitedUserListFragment fragment;

    @Override
    public void onSuccess(Boolean data){
        // The value is unused. A null result would throw while unboxing.
        data.booleanValue();
    }

    @Override
    public void onNoInternet(){
        MapDialogs.helper.dismissDialog();
        // requireContext throws if the fragment is detached when the result arrives.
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

    public LimitedUserDeleteCallback(LimitedUserListFragment fragment) {
        this.fragment = fragment;
    }
}
