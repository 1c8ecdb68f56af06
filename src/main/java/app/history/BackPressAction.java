/*
 * Wraps a back press on the owning SpeedLimitFragment's activity as a no-argument Kotlin function,
 * so it can be handed to code that takes a Function0, such as the alert action built by
 * SpeedLimitSavedCallback.
 */
package app.history;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final SpeedLimitFragment owner;

    @Override
    public Object invoke(){
        SpeedLimitFragment speedLimitFragment = this.owner;
        ComponentActivity componentActivity = speedLimitFragment.mainActivity;
        if (componentActivity != null) {
            componentActivity.onBackPressed();
            return kotlin.Unit.INSTANCE;
        }
        // An unset mainActivity ends in Kotlin's lateinit exception, which always throws, so the
        // throw below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }

    public BackPressAction(SpeedLimitFragment speedLimitFragment) {
        super(0);
        this.owner = speedLimitFragment;
    }
}
