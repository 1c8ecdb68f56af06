package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class OpenAppSettingsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DeviceProfileFragment activity;
    public final kotlin.jvm.internal.Ref.BooleanRef permissionState;

    public OpenAppSettingsLambda(kotlin.jvm.internal.Ref.BooleanRef booleanRef, DeviceProfileFragment deviceProfileFragment) {
        super(0);
        this.permissionState = booleanRef;
        this.activity = deviceProfileFragment;
    }

    @Override
    public Object invoke() {
        if (this.permissionState.element) {
            this.activity.checkPermissionAndNavigate();
        } else {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addFlags(268435456);
            Activity mainActivity = this.activity.mainActivity;
            if (mainActivity != null) {
                intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), (String) null));
                this.activity.startActivity(intent);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
