package app.history;

import androidx.fragment.app.FragmentActivity;

import checks.Intrinsics;
import functions.Function0;
import core.Unit;
import lambdas.Lambda;

/**
 * Calls Y on the support fragment manager of the owner's loginActivity.
 */
public final class PopBackStackAction extends Lambda implements Function0<Unit> {
    public PopBackStackAction(ForgotPasswordFragment forgotPasswordFragment) {
        super(0);
        this.owner = forgotPasswordFragment;
    }

    @Override
    public Unit invoke() {
        FragmentActivity fragmentActivity = this.owner.loginActivity;
        // An unset loginActivity throws instead of reaching Y.
        if (fragmentActivity != null) {
            fragmentActivity.getSupportFragmentManager().Y();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }

    public final ForgotPasswordFragment owner;
}
