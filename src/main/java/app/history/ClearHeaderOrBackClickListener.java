/*
 * Click listener for LimitedUserEditFragment. Type 0 empties the email input, and any other value
 * presses back on the owner's mainActivity.
 */
package app.history;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearHeaderOrBackClickListener implements View.OnClickListener {
    public final int type;
    public final LimitedUserEditFragment owner;

    public ClearHeaderOrBackClickListener(LimitedUserEditFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.owner.getBinding().emailInput.setText(null);
                return;
            default:
                ComponentActivity mainActivity = this.owner.mainActivity;
                // If mainActivity is unset this throws instead of pressing back.
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
        }
    }
}
