package app.history;

import androidx.activity.ComponentActivity;

public final class ExitLambda extends z7.h_2 implements y7.a_2 {
    public final ChangePasswordFragment fragment;

    public ExitLambda(ChangePasswordFragment changePasswordFragment) {
        super(0);
        this.fragment = changePasswordFragment;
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
