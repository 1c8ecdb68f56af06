/*
 * Handles the result of a paged history request made for the alert map fragment. On success it
 * closes the shared MapDialogs progress dialog if it is showing, then puts the nested history list
 * into the fragment's alerts LiveData, or null when that list is absent. On no connection or an
 * error it dismisses the dialog through the shared helper and shows a message built from the
 * fragment's context.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;

import app.map.MapDialogs;
import app.map.MapDialogs.DialogHelper;
import app.model.HistoryResult;
import app.model.HistoryResultList;
import app.model.PagedHistoryGroup;
import app.retrofit.ResultCallback;

import com.sylerix.pocketfinder.R;

import java.util.List;

public final class AlertHistoryCallback implements ResultCallback<PagedHistoryGroup> {
    public final AlertMapFragment fragment;

    public AlertHistoryCallback(AlertMapFragment alertMapFragment) {
        this.fragment = alertMapFragment;
    }

    @Override
    public void onSuccess(PagedHistoryGroup data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The dialog is a shared static field, so it is read again before dismissing instead of
        // relying on one captured value.
        Dialog dialog = MapDialogs.dialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                Dialog dialog2 = MapDialogs.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        }
        List list = null;
        if (data.getHistoryResults() != null) {
            HistoryResultList historyResults = data.getHistoryResults();
            // Both the HistoryResultList wrapper and its inner list must be non-null. For example,
            // a group whose wrapper exists but whose inner list is null skips this branch and
            // falls through to posting null.
            if ((historyResults == null ? null : historyResults.getHistoryResults()) != null) {
                androidx.lifecycle.MutableLiveData<List<HistoryResult>> liveData = this.fragment.getAlertsLiveData();
                HistoryResultList historyResults2 = data.getHistoryResults();
                if (historyResults2 != null) {
                    list = historyResults2.getHistoryResults();
                }
                Intrinsics.checkNotNull(list);
                // LiveData.setValue must run on the main thread, and every active observer
                // receives this list.
                liveData.setValue(list);
                return;
            }
        }
        // Observers receive null here instead of an empty list.
        this.fragment.getAlertsLiveData().setValue(null);
    }

    @Override
    public void onNoInternet() {
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the callback arrives.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showNoInternetError(requireContext);
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The alert has no title, shows the server message and uses the localized OK text for its
        // button.
        dialogHelper.showAlert(requireContext, null, message, this.fragment.getString(R.string.ok), null, null, null);
    }
}
