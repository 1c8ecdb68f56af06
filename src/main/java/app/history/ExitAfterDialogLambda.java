package app.history;

import androidx.activity.ComponentActivity;

public final class ExitAfterDialogLambda extends z7.h_2 implements y7.a_2 {
    public final PowerManagementFragment fragment;

    public ExitAfterDialogLambda(PowerManagementFragment powerManagementFragment) {
        super(0);
        this.fragment = powerManagementFragment;
    }

    @Override
    public Object a() {
        ComponentActivity mainActivity = this.fragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.onBackPressed();
            return o7.j_2.a;
        }
        n1.p_2.T("mainActivity");
        throw null;
    }
}
