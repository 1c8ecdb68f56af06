package app.history;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Calls popBackStack on the support fragment manager of the owner's loginActivity.
 */
public final class PopBackStackAction extends Lambda<Unit> implements Function0<Unit> {
    public PopBackStackAction(ForgotPasswordFragment forgotPasswordFragment) {
        super(0);
        this.owner = forgotPasswordFragment;
    }

    @Override
    public Unit invoke() {
        FragmentActivity fragmentActivity = this.owner.mainActivity;
        // An unset loginActivity throws instead of reaching popBackStack.
        if (fragmentActivity != null) {
            fragmentActivity.getSupportFragmentManager().popBackStack();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }

    public final ForgotPasswordFragment owner;
}
