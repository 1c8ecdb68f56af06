/*
 * Receives the user type from a request made for AccountFragment and, for type 3, hides four
 * options: account holder, change password, limited users and contacts. On success it closes
 * MapDialogs.dialog directly. The no-internet and error paths instead go through
 * MapDialogs.helper.dismissDialog and then show a message. Any other user type leaves the options
 * exactly as they were.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.retrofit.ResultCallback;
import app.databinding.FragmentAccountBinding;
import app.map.MapDialogs;
import com.sylerix.pocketfinder.R;

public final class HideButtonsCallback implements ResultCallback<Integer> {
    public final AccountFragment fragment;

    public HideButtonsCallback(AccountFragment accountFragment) {
        this.fragment = accountFragment;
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
    public void onSuccess(Integer userType) {
        // Unboxing throws NullPointerException if the result is null.
        int intValue = userType.intValue();
        Dialog dialog = MapDialogs.dialog;
        // The dialog is dismissed only when it exists and is showing. The static field is read
        // again before dismiss is called.
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = MapDialogs.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
        // Only type 3 changes the layout: a value such as 1 or 2 returns here with all four
        // options unchanged.
        if (intValue == 3) {
            FragmentAccountBinding fragmentAccountBinding = this.fragment.binding;
            // binding is read again before each view. If it is null at any of these reads,
            // UninitializedPropertyAccessException is thrown and the views after it keep their
            // visibility. GONE also frees the space the views took in the layout.
            if (fragmentAccountBinding != null) {
                fragmentAccountBinding.tvAccountOptAccountHolder.setVisibility(View.GONE);
                FragmentAccountBinding fragmentAccountBinding2 = this.fragment.binding;
                if (fragmentAccountBinding2 != null) {
                    fragmentAccountBinding2.tvAccountChangePass.setVisibility(View.GONE);
                    FragmentAccountBinding fragmentAccountBinding3 = this.fragment.binding;
                    if (fragmentAccountBinding3 != null) {
                        fragmentAccountBinding3.tvAccountOptLimitedUsers.setVisibility(View.GONE);
                        FragmentAccountBinding fragmentAccountBinding4 = this.fragment.binding;
                        if (fragmentAccountBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentAccountBinding4.tvAccountOptContacts.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showAlert(requireContext, null, message, this.fragment.getString(R.string.ok), null, null, null);
    }
}
