package app.history;

import androidx.fragment.app.FragmentKt;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.model.AccountInformation;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the account data back under the "data" key as the edit_account fragment result, then pops
 * the activity's back stack.
 */
public final class EditAccountAction extends Lambda<Unit> implements Function0<Unit> {
    public EditAccountAction(EditAccountFragment editAccountFragment) {
        super(0);
        this.owner = editAccountFragment;
    }

    @Override
    public Unit invoke() {
        EditAccountFragment editAccountFragment = this.owner;
        AccountInformation accountData = editAccountFragment.getAccountData();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", accountData);
        FragmentKt.setFragmentResult(editAccountFragment, "edit_account", bundle);
        FragmentActivity activity = editAccountFragment.getActivity();
        // A detached fragment has no activity. In that case only the result is set and nothing is popped.
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.popBackStack();
            }
        }
        return Unit.INSTANCE;
    }

    public final EditAccountFragment owner;
}
