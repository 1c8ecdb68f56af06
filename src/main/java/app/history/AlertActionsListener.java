/*
 * Handles taps in the alert list. A row tap opens a map screen for that alert; a delete tap asks
 * for confirmation first. The row path packs the alert's id, device id and creation text into
 * arguments for a new AlertMapFragment, then has the hosting activity swap it in over the alert
 * list. The delete path shows a two-button dialog whose confirm action is a DeleteAlertAction
 * carrying the alert id and the row position, so that action can later remove the same row.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import app.map.MapDialogs;
import app.map.MapDialogs.DialogHelper;
import app.model.Alert;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

import ui.adapters.AlertAdapter;

public final class AlertActionsListener implements AlertAdapter.AlertClickListener {
    public final AlertFragment fragment;

    public AlertActionsListener(AlertFragment alertFragment) {
        this.fragment = alertFragment;
    }

    @Override
    public void onItemClick(Alert alert, int position) {
        Integer alertId = alert.getAlertId();
        // Alert id, device id and creation text must all be non-null; a missing one throws here,
        // before any fragment is built.
        Intrinsics.checkNotNull(alertId);
        int intValue = alertId.intValue();
        Integer deviceId = alert.getDeviceId();
        Intrinsics.checkNotNull(deviceId);
        int intValue2 = deviceId.intValue();
        String created = alert.getCreated();
        Intrinsics.checkNotNull(created);
        AlertMapFragment alertMapFragment = new AlertMapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("alertId", intValue);
        bundle.putInt("deviceId", intValue2);
        bundle.putString("createdDate", created);
        alertMapFragment.setArguments(bundle);
        AlertFragment alertFragment = this.fragment;
        MainNavigationActivity mainNavigationActivity = alertFragment.mainActivity;
        // mainActivity is a late-set field on the fragment; reading it while unset throws instead
        // of navigating.
        if (mainNavigationActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
            throw null;
        } else {
            mainNavigationActivity.replaceFragment(alertMapFragment, alertFragment);
        }
    }

    @Override
    public void onDeleteClick(int alertId, int position) {
        DialogHelper dialogHelper = MapDialogs.helper;
        Context requireContext = this.fragment.requireContext();
        String string = this.fragment.getString(R.string.are_you_sure_want_to_remove_this_alert);
        AlertFragment alertFragment = this.fragment;
        String string2 = alertFragment.getString(R.string.delete);
        AlertFragment alertFragment2 = this.fragment;
        String string3 = alertFragment2.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.are_y\u2026ant_to_remove_this_alert)");
        // The cancel label is passed in the slot paired with a null action and the delete label in
        // the slot paired with DeleteAlertAction, so only confirming deletes anything.
        dialogHelper.showAlert(requireContext, null, string, string3, string2, null, new DeleteAlertAction(this.fragment, alertId, position));
    }
}
