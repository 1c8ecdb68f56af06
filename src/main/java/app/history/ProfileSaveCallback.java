/*
 * Callback for the device profile save request. On success it copies the new name into the locally
 * held device. If the icon was changed, it then hands off to uploadIcon. Otherwise it dismisses
 * the open dialog, reloads the activity's data and shows a confirmation. The confirmation's OK
 * runs ProfileUpdateAction, which reports the update and closes the screen. On no connection or on
 * an error, it dismisses the dialog and shows the matching message.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.map.MapDialogs;
import app.map.MapDialogs.DialogHelper;
import app.model.Device;
import app.model.DeviceTrackingGroup;
import app.retrofit.ResultCallback;

import com.sylerix.pocketfinder.R;
import com.sylerix.pocketfinder.activity.MainNavigationActivity;

public final class ProfileSaveCallback implements ResultCallback<Boolean> {
    public final String deviceName;
    public final DeviceProfileFragment fragment;

    public ProfileSaveCallback(DeviceProfileFragment deviceProfileFragment, String deviceName) {
        this.fragment = deviceProfileFragment;
        this.deviceName = deviceName;
    }

    @Override
    public void onSuccess(Boolean data) {
        // Unboxing throws if the result is null; the value is not otherwise used.
        data.booleanValue();
        DeviceTrackingGroup deviceTracking = this.fragment.deviceTracking;
        Device device = deviceTracking == null ? null : deviceTracking.getDevice();
        // Without a tracking group or device on the fragment, the local copy keeps its old name.
        if (device != null) {
            device.setNickName(this.deviceName);
        }
        DeviceProfileFragment fragment = this.fragment;
        // With a changed icon, this returns before dismissing the dialog or showing any
        // confirmation, so none of the steps below run here.
        if (fragment.iconChanged) {
            fragment.uploadIcon();
            return;
        }
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        MainNavigationActivity mainNavigationActivity = this.fragment.mainActivity;
        // mainActivity must be set; each unset check below throws instead of reloading.
        if (mainNavigationActivity != null) {
            mainNavigationActivity.loadData();
            dialogHelper.dismissDialog();
            MainNavigationActivity mainNavigationActivity2 = this.fragment.mainActivity;
            if (mainNavigationActivity2 != null) {
                mainNavigationActivity2.loadData();
                Context requireContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String string = this.fragment.getString(R.string.device_profile_updated_successfully);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.devic\u2026ile_updated_successfully)");
                // The OK label is paired with ProfileUpdateAction; the other button slots get no
                // label and no action.
                dialogHelper.showAlert(requireContext, null, string, this.fragment.getString(R.string.ok), null, new ProfileUpdateAction(this.fragment), null);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }

    @Override
    public void onNoInternet() {
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Closes the open dialog first, so only the no-internet message remains on screen.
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
