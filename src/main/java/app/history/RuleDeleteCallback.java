package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.retrofit.ResultCallback;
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
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showNoInternetError(requireContext);
    }

    @Override
    public void onSuccess(Object obj) {
        ((Boolean) obj).booleanValue();
    }

    @Override
    public void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String str2 = str;
        MapDialogs.DialogHelper.setupAlert$default(dialogHelper, requireContext, (String) null, str2, this.fragment.getString(R.string.ok), (String) null, (kotlin.jvm.functions.Function0) null, (kotlin.jvm.functions.Function0) null, 114);
    }
}
