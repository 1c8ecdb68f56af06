/*
 * Reports the result of adding a contact to ContactAddEditFragment. Every outcome first calls
 * dismissDialog on the shared MapDialogs.helper. It then shows the server's error text, the
 * helper's no-internet error, or a success alert. Only the success alert is given an
 * AddEditContactAction, which hands the form back as the add_edit_contact result and goes back.
 */
package app.history;

import android.content.Context;

import com.sylerix.pocketfinder.R;

import app.map.MapDialogs;
import app.retrofit.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ContactAddedCallback implements ResultCallback<Boolean> {
    public final ContactAddEditFragment fragment;

    @Override
    public void onError(String message) {
        // The server's message is shown as-is, with only an OK label.
        Intrinsics.checkNotNullParameter(message, "message");
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        dialogHelper.showAlert(requireContext, null, message, this.fragment.getString(R.string.ok), null, null, null);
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
    public void onSuccess(Boolean o) {
        // Unboxing throws on a null result. The value itself is not used otherwise.
        o.booleanValue();
        MapDialogs.DialogHelper dialogHelper = MapDialogs.helper;
        dialogHelper.dismissDialog();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The success text and the OK label are looked up separately, one for the body and one for
        // the button.
        String string = this.fragment.getString(R.string.contact_added_successfully);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.contact_added_successfully)");
        dialogHelper.showAlert(requireContext, null, string, this.fragment.getString(R.string.ok), null, new AddEditContactAction(this.fragment), null);
    }

    public ContactAddedCallback(ContactAddEditFragment contactAddEditFragment) {
        this.fragment = contactAddEditFragment;
    }
}
