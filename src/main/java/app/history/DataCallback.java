package app.history;

import android.app.Dialog;
import android.content.Context;

import app.callback.ResultCallback;
import app.map.MapDialogs;
import app.model.AccountInformation;
import com.sylerix.pocketfinder.R;

public final class DataCallback implements ResultCallback {
    public final AccountHolderFragment fragment;

    public DataCallback(AccountHolderFragment accountHolderFragment) {
        this.fragment = accountHolderFragment;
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
        AccountInformation accountInformation = (AccountInformation) obj;
        n1.p_2.n(accountInformation, "data");
        Dialog dialog = MapDialogs.dialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = MapDialogs.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        this.fragment.accountData = accountInformation;
        this.fragment.getBinding().setViewModel(this.fragment.getAccountData());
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
