package app.history;

import androidx.activity.ComponentActivity;

import n1.p_2;

/**
 * A no-argument action handed to an alert. Running it goes back from the speed limit screen.
 */
public final class BackPressAction extends z7.h_2 implements y7.a_2 {

    public final SpeedLimitFragment owner;

    @Override
    public Object a(){
        SpeedLimitFragment speedLimitFragment = this.owner;
        ComponentActivity componentActivity = speedLimitFragment.mainActivity;
        if (componentActivity != null) {
            componentActivity.onBackPressed();
            return o7.j_2.a;
        }
        // Reached only when mainActivity is null. If the call returns, "throw null" still prevents
        // a normal return.
        p_2.T("mainActivity");
        throw null;
    }

    public BackPressAction(SpeedLimitFragment speedLimitFragment) {
        super(0);
        this.owner = speedLimitFragment;
    }
}
