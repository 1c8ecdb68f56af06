package app.history;

import android.content.Context;
import android.content.SharedPreferences;

import app.callback.ResultCallback;
import app.map.MapDialogs;
import com.sylerix.pocketfinder.R;

public final class PasswordSaveCallback implements ResultCallback {
    public final ChangePasswordFragment fragment;

    public PasswordSaveCallback(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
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
        String str = (String) obj;
        n1.p_2.n(str, "data");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        n1.p_2.m(requireContext, "requireContext()");
        String valueOf = String.valueOf(this.fragment.getBinding().passwordInput.getText());
        SharedPreferences sharedPreferences = requireContext.getSharedPreferences("pocketFinder", 0);
        n1.p_2.m(sharedPreferences, "context.getSharedPrefere…r\", Context.MODE_PRIVATE)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("password", valueOf);
        edit.apply();
        Context requireContext2 = this.fragment.requireContext();
        n1.p_2.m(requireContext2, "requireContext()");
        MapDialogs.DialogHelper.setupAlert$default(dialogHelper, requireContext2, (String) null, str, (String) null, this.fragment.getString(R.string.ok), (y7.a_2) null, new ExitLambda(this.fragment), 42);
    }

    @Override
    public void onError(String str) {
        n1.p_2.n(str, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        n1.p_2.m(requireContext, "requireContext()");
        String str2 = str;
        MapDialogs.DialogHelper.setupAlert$default(dialogHelper, requireContext, (String) null, str2, (String) null, this.fragment.getString(R.string.ok), (y7.a_2) null, (y7.a_2) null, 106);
    }
}
