package app.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class OpenAppSettingsLambda extends z7.h_2 implements y7.a_2 {
    public final DeviceProfileFragment activity;
    public final z7.l_2 permissionState;

    public OpenAppSettingsLambda(z7.l_2 booleanRef, DeviceProfileFragment deviceProfileFragment) {
        super(0);
        this.permissionState = booleanRef;
        this.activity = deviceProfileFragment;
    }

    @Override
    public Object a() {
        if (this.permissionState.p) {
            DeviceProfileFragment.access$ensureStoragePermission(this.activity);
        } else {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addFlags(268435456);
            Activity mainActivity = this.activity.mainActivity;
            if (mainActivity != null) {
                intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), (String) null));
                this.activity.startActivity(intent);
            } else {
                n1.p_2.T("mainActivity");
                throw null;
            }
        }
        return o7.j_2.a;
    }
}
