/*
 * Closes the shared MapDialogs.dialog, if one is showing, whatever the outcome of a Boolean
 * request: success, no connection or error. Neither the Boolean result nor the error message
 * changes what happens.
 */
package app.history;

import app.map.MapDialogs;
import app.retrofit.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogCallback implements ResultCallback<Boolean> {

    @Override
    public void onSuccess(Boolean data) {
        // Unboxing throws a NullPointerException on a null result, before the dialog is closed.
        data.booleanValue();

        if (MapDialogs.dialog != null && MapDialogs.dialog.isShowing()) {
            MapDialogs.dialog.dismiss();
        }
    }

    @Override
    public void onNoInternet() {
        if (MapDialogs.dialog != null && MapDialogs.dialog.isShowing()) {
            MapDialogs.dialog.dismiss();
        }
    }

    @Override
    public void onError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "message");
        if (MapDialogs.dialog != null && MapDialogs.dialog.isShowing()) {
            MapDialogs.dialog.dismiss();
        }
    }

    public DismissDialogCallback() {
    }
}
