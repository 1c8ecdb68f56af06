/*
 * Runs once a limited user has been added. It puts a bundle holding userAdded=true on the owner as
 * the add_limited_user fragment result, then presses back on the owner's mainActivity.
 */
package app.history;

import androidx.fragment.app.FragmentKt;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class AddLimitedUserAction extends Lambda<Unit> implements Function0<Unit> {
    public AddLimitedUserAction(LimitedUserEditFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("userAdded", true);
        FragmentKt.setFragmentResult(this.owner, "add_limited_user", bundle);
        ComponentActivity mainActivity = this.owner.mainActivity;
        // The result is set before this check, so an unset mainActivity throws after the listener
        // has already received userAdded.
        if (mainActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
            throw null;
        }
        mainActivity.onBackPressed();
        return Unit.INSTANCE;
    }

    public final LimitedUserEditFragment owner;
}
