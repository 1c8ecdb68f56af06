/*
 * Click listener for ContactAddEditFragment. The type passed in picks the action: 0 empties the
 * home phone input, and any other value presses back on the owner's mainActivity.
 */
package app.history;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearFieldOrBackClickListener implements View.OnClickListener {
    public final int type;
    public final ContactAddEditFragment owner;

    public ClearFieldOrBackClickListener(ContactAddEditFragment contactAddEditFragment, int type) {
        this.type = type;
        this.owner = contactAddEditFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Passing null to setText leaves the field empty.
                this.owner.getBinding().edtHomePhone.setText(null);
                return;
            default:
                ComponentActivity mainActivity = this.owner.mainActivity;
                // If mainActivity was never set, this throws instead of pressing back.
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
        }
    }
}
