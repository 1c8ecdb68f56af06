/*
 * Implements a zero-argument Kotlin function for an alert. Invoking it sends the fragment's
 * getZoneRuleGroup value as a fragment result, then pops one back-stack entry through the host
 * activity's support fragment manager.
 */
package app.history;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * OK on the "zone updated" alert: hands the edited zone back to the zone's detail screen under
 * "edit_zone", then goes back to it.
 */
public final class ZoneUpdatedOkLambda extends Lambda<Unit> implements Function0<Unit> {
    public final ZoneAddEditFragment fragment;

    public ZoneUpdatedOkLambda(ZoneAddEditFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        Bundle result = new Bundle();
        result.putSerializable("data", fragment.getZoneRuleGroup());
        // The result is set before popping, so a listener registered for edit_zone receives it
        // once its screen is started again.
        FragmentKt.setFragmentResult(fragment, "edit_zone", result);
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity; the result is still set, but nothing is popped.
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack();
        }
        return Unit.INSTANCE;
    }
}
