/*
 * A no-argument action run when the zone-saved alert is acknowledged. It publishes the fragment's
 * result bundle under the "add_zone" key, then pops the activity's back stack so the zone editor
 * closes.
 */
package app.history;

import androidx.fragment.app.FragmentKt;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddZoneAction extends Lambda implements Function0 {
    public final ZoneAddEditFragment fragment;

    @Override
    public Object invoke() {
        ZoneAddEditFragment fragment = this.fragment;
        // The result is stored before the pop, so it is already waiting when the earlier screen
        // comes back.
        FragmentKt.setFragmentResult(fragment, "add_zone", ZoneAddEditFragment.createResultBundle(fragment));
        FragmentActivity activity = this.fragment.getActivity();
        // A detached fragment has no activity; then nothing is popped, but the result has still
        // been set.
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.popBackStack();
            }
        }
        return Unit.INSTANCE;
    }

    public AddZoneAction(ZoneAddEditFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
