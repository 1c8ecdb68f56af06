/*
 * Zero-argument Kotlin function object that leaves PowerManagementFragment by calling
 * onBackPressed on its mainActivity, then returns Unit. If mainActivity has not been set, it
 * throws UninitializedPropertyAccessException.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.ComponentActivity;

public final class ExitAfterDialogLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PowerManagementFragment fragment;

    public ExitAfterDialogLambda(PowerManagementFragment powerManagementFragment) {
        // The 0 passed to Lambda is its arity, matching Function0.
        super(0);
        this.fragment = powerManagementFragment;
    }

    @Override
    public Object invoke() {
        ComponentActivity mainActivity = this.fragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.onBackPressed();
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }
}
