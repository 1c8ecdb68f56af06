package app.history;

import android.content.Context;

import app.callback.ResultCallback;
import app.map.MapDialogs;
import com.sylerix.pocketfinder.R;

public final class RuleDeleteCallback implements ResultCallback {
    public final ZoneListFragment fragment;

    public RuleDeleteCallback(ZoneListFragment zoneListFragment) {
        this.fragment = zoneListFragment;
    }

    @Override
    public void onNoInternet() {
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        n1.p_2.m(requireContext, "requireContext()");
        dialogHelper.showNoInternetError(requireContext);
    }

    @Override
    public void onSuccess(Object obj) {
        ((Boolean) obj).booleanValue();
    }

    @Override
    public void onError(String str) {
        n1.p_2.n(str, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        n1.p_2.m(requireContext, "requireContext()");
        String str2 = str;
        MapDialogs.DialogHelper.setupAlert$default(dialogHelper, requireContext, (String) null, str2, this.fragment.getString(R.string.ok), (String) null, (y7.a_2) null, (y7.a_2) null, 114);
    }
}
