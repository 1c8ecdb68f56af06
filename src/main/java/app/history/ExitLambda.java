/*
 * Zero-argument function object that leaves ChangePasswordFragment by calling onBackPressed on the
 * fragment's mainActivity and returning Unit; PasswordSaveCallback passes it to its success alert.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.ComponentActivity;

public final class ExitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ChangePasswordFragment fragment;

    public ExitLambda(ChangePasswordFragment changePasswordFragment) {
        super(0);
        this.fragment = changePasswordFragment;
    }

    @Override
    public Object invoke() {
        ComponentActivity mainActivity = this.fragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.onBackPressed();
            return kotlin.Unit.INSTANCE;
        }
        // Reached only while mainActivity is still unset: the call throws
        // UninitializedPropertyAccessException, so throw null never runs.
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }
}
