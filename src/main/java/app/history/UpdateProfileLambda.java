/*
 * Zero-argument function object that tells an earlier screen a device profile was updated. It
 * posts a fragment result under "update_device_profile" with "isUpdate" set to true, then pops the
 * back stack. The result is set first, while the fragment is still attached, and only then is the
 * pop queued. If the fragment has no activity, the pop is skipped without error.
 */
package app.history;

import androidx.fragment.app.FragmentKt;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;


public final class UpdateProfileLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DeviceProfileFragment fragment;

    public UpdateProfileLambda(DeviceProfileFragment deviceProfileFragment) {
        super(0);
        this.fragment = deviceProfileFragment;
    }

    @Override
    public Object invoke() {
        DeviceProfileFragment deviceProfileFragment = this.fragment;
        Bundle bundle = new Bundle();
        bundle.putSerializable("isUpdate", Boolean.TRUE);
        FragmentKt.setFragmentResult(deviceProfileFragment, "update_device_profile", bundle);
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.popBackStack();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
