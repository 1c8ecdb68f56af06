/*
 * Reports the result of a rule deletion request made for ZoneListFragment. On no internet or an
 * error, it dismisses the progress dialog through MapDialogs.helper and shows a message. A
 * successful reply only unboxes the result; it shows nothing and does not touch the dialog or the
 * list here.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.retrofit.ResultCallback;
import app.map.MapDialogs;
import com.sylerix.pocketfinder.R;

public final class RuleDeleteCallback implements ResultCallback<Boolean> {
    public final ZoneListFragment fragment;

    public RuleDeleteCallback(ZoneListFragment zoneListFragment) {
        this.fragment = zoneListFragment;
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
    public void onSuccess(Boolean obj) {
        // True and false are handled alike; only a null result has an effect, as unboxing throws
        // NullPointerException.
        obj.booleanValue();
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showAlert(requireContext, null, message, this.fragment.getString(R.string.ok), null, null, null);
    }
}
