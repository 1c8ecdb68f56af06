/*
 * Runs when the profile-updated confirmation is acknowledged. It publishes a bundle with isUpdate
 * set to true under the "update_device_profile" key, then pops the activity's back stack to leave
 * the profile screen. The result is stored before the pop, so it is already waiting when the
 * previous screen returns.
 */
package app.history;

import androidx.fragment.app.FragmentKt;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileUpdateAction extends Lambda implements Function0 {
    public final DeviceProfileFragment fragment;

    public ProfileUpdateAction(DeviceProfileFragment deviceProfileFragment) {
        super(0);
        this.fragment = deviceProfileFragment;
    }

    @Override
    public Object invoke() {
        DeviceProfileFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Bundle bundle = new Bundle();
        // The flag is stored with putSerializable as a boxed Boolean under the key "isUpdate".
        bundle.putSerializable("isUpdate", Boolean.TRUE);
        FragmentKt.setFragmentResult(fragment, "update_device_profile", bundle);
        FragmentActivity activity = this.fragment.getActivity();
        // A detached fragment has no activity; then the result is set, but nothing is popped.
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.popBackStack();
            }
        }
        return Unit.INSTANCE;
    }
}
