/*
 * Zero-argument function object for DeviceProfileFragment whose action depends on a shared boolean
 * read when it is invoked. When the boolean is true it calls checkPermissionAndNavigate; otherwise
 * it opens the system app details settings page for this app's own package.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class OpenAppSettingsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DeviceProfileFragment fragment;
    /**
     * A Ref.BooleanRef, so a change its creator makes after construction is the value seen when
     * invoke runs.
     */
    public final kotlin.jvm.internal.Ref.BooleanRef permissionState;

    public OpenAppSettingsLambda(kotlin.jvm.internal.Ref.BooleanRef permissionState, DeviceProfileFragment fragment) {
        super(0);
        this.permissionState = permissionState;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (this.permissionState.element) {
            this.fragment.checkPermissionAndNavigate();
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // NEW_TASK lets the settings screen start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity mainActivity = this.fragment.mainActivity;
            if (mainActivity != null) {
                // Uri.fromParts builds a "package:" URI from getPackageName to target this app's
                // entry. If mainActivity is unset, UninitializedPropertyAccessException is thrown
                // before anything starts.
                intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                this.fragment.startActivity(intent);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
