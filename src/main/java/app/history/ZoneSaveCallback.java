/*
 * Callback for the zone save request, with two success paths chosen by the fragment's
 * isFromInstantZone flag. A regular save dismisses the dialog and shows a confirmation whose OK
 * runs AddZoneAction; that action posts the result under "add_zone" and closes the editor. An
 * instant-zone save skips the confirmation, posts the same result bundle under
 * "instant_zone_added" and pops the back stack at once. Both failure paths dismiss the dialog and
 * show a message.
 */
package app.history;

import androidx.fragment.app.FragmentKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.map.MapDialogs;
import app.map.MapDialogs.DialogHelper;
import app.retrofit.ResultCallback;

import com.sylerix.pocketfinder.R;

public final class ZoneSaveCallback implements ResultCallback<Boolean> {
    public final ZoneAddEditFragment fragment;

    public ZoneSaveCallback(ZoneAddEditFragment zoneAddEditFragment) {
        this.fragment = zoneAddEditFragment;
    }

    @Override
    public void onSuccess(Boolean data) {
        data.booleanValue();
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Boolean isFromInstantZone = this.fragment.isFromInstantZone;
        // isFromInstantZone must be set before the save. If it is null, this throws after the
        // dialog has already been dismissed.
        Intrinsics.checkNotNull(isFromInstantZone);
        if (!isFromInstantZone.booleanValue()) {
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            String string = this.fragment.getString(R.string.zone_added_successfully);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.zone_added_successfully)");
            dialogHelper.showAlert(requireContext, null, string, this.fragment.getString(R.string.ok), null, new AddZoneAction(this.fragment), null);
            return;
        }
        ZoneAddEditFragment zoneAddEditFragment = this.fragment;
        // Same bundle as AddZoneAction but under a different key, so each waiting screen can
        // listen for its own result.
        FragmentKt.setFragmentResult(zoneAddEditFragment, "instant_zone_added", ZoneAddEditFragment.createResultBundle(zoneAddEditFragment));
        FragmentActivity activity = this.fragment.getActivity();
        // Without an activity, or with a null manager, the result stays set but the editor is not
        // popped.
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager == null) {
                return;
            }
            supportFragmentManager.popBackStack();
        }
    }

    @Override
    public void onNoInternet() {
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The dialog is dismissed first, so only the no-internet message remains on screen.
        dialogHelper.showNoInternetError(requireContext);
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The error text is shown as given, with a single OK button and no action.
        dialogHelper.showAlert(requireContext, null, message, this.fragment.getString(R.string.ok), null, null, null);
    }
}
