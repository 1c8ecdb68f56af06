/*
 * Click listener for EditAccountFragment. Type 0 empties the mobile input and 1 empties the home
 * phone input. Any other value, such as 2, presses back on the owner's mainActivity.
 */
package app.history;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearFieldsOrBackClickListener implements View.OnClickListener {
    public final int type;
    public final EditAccountFragment owner;

    public ClearFieldsOrBackClickListener(EditAccountFragment editAccountFragment, int type) {
        this.type = type;
        this.owner = editAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.owner.getBinding().mobileInput.setText(null);
                return;
            case 1:
                this.owner.getBinding().homePhoneInput.setText(null);
                return;
            default:
                ComponentActivity mainActivity = this.owner.mainActivity;
                // If mainActivity is unset this throws, so back is pressed only once the fragment
                // holds an activity.
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
        }
    }
}
