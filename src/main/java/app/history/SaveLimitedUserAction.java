/*
 * Builds a LimitedUser from the edit form's text fields and a list of the owner's devices marked
 * active, posts both as the fragment result under the key edit_limited_user, and then presses back
 * on the owner's mainActivity. It is a no-argument Kotlin function, as passed to the success alert
 * in UserEditedCallback.
 */
package app.history;

import androidx.fragment.app.FragmentKt;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;

import app.model.Device;
import app.model.LimitedUser;
import app.model.LimitedUserDevice;
import kotlin.jvm.internal.Intrinsics;

public final class SaveLimitedUserAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final LimitedUserEditFragment owner;

    @Override
    public Object invoke(){
        LimitedUserEditFragment addEditLimitedUserFragment = this.owner;

        LimitedUser limitedUser = new LimitedUser();
        // Only devices with active set are copied, each keeping its device ID and nickname. An
        // empty deviceList gives an empty list, which is still sent.
        ArrayList<LimitedUserDevice> selectedDeviceList = new ArrayList();

        for (Device deviceToAccess : addEditLimitedUserFragment.deviceList) {
            if (deviceToAccess.active) {
                LimitedUserDevice limitedDevice = new LimitedUserDevice();
                limitedDevice.setDeviceId(deviceToAccess.getDeviceId());
                limitedDevice.setNickname(deviceToAccess.getNickName());
                selectedDeviceList.add(limitedDevice);
            }
        }
        // String.valueOf turns a null getText() into the text "null", so every field is set to a
        // non-null string.
        limitedUser.setFirstName(String.valueOf(addEditLimitedUserFragment.getBinding().firstNameInput.getText()));
        limitedUser.setLastName(String.valueOf(addEditLimitedUserFragment.getBinding().lastNameInput.getText()));
        limitedUser.setEmailAddress(String.valueOf(addEditLimitedUserFragment.getBinding().emailInput.getText()));
        limitedUser.setMobilePhoneNumber(String.valueOf(addEditLimitedUserFragment.getBinding().mobileInput.getText()));
        limitedUser.setUserName(String.valueOf(addEditLimitedUserFragment.getBinding().userIdInput.getText()));
        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable, so LimitedUser must implement it. The list's
        // LimitedUserDevice elements must also be serializable when the bundle is written out.
        bundle.putSerializable("limitedUserData", limitedUser);
        bundle.putSerializable("deviceList", selectedDeviceList);
        // The result is posted before the back press, so it is in place when this screen is left.
        FragmentKt.setFragmentResult(addEditLimitedUserFragment, "edit_limited_user", bundle);

        ComponentActivity componentActivity = this.owner.mainActivity;
        if (componentActivity != null) {
            componentActivity.onBackPressed();
            return kotlin.Unit.INSTANCE;
        }
        // With mainActivity unset, Kotlin's lateinit exception is thrown after the result has
        // already been posted.
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }

    public SaveLimitedUserAction(LimitedUserEditFragment owner){
        super(0);
        this.owner = owner;
    }
}
