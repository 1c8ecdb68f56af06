/*
 * One click listener class shared by many screens. The constructor stores a fragment and a kind
 * number, and onClick casts the stored owner to the fragment class that kind expects. Kinds 0 and
 * 4 pop the fragment back stack; kinds 2, 3, 5, 7 and 8 call onBackPressed on the fragment's
 * mainActivity. Kinds 1 and 6, and the default, each clear one text field. Pairing a kind with the
 * wrong fragment throws ClassCastException at click time, not at construction.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.databinding.ZoneEditorBaseBinding;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 8 have their own cases, and any other value falls
     * to the ZoneAddEditFragment branch.
     */
    public final int kind;
    /**
     * Held as Object because each kind casts it to a different fragment class.
     */
    public final Object owner;

    public ClickDispatcher(Fragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    // Each kind belongs to one owning fragment type.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // If the fragment is no longer attached, getActivity returns null and the click does
            // nothing. popBackStack only queues the pop; it does not run it before onClick
            // returns.
            case 0: {
                Fragment changePasswordFragment = (ChangePasswordFragment) this.owner;
                // Throws NullPointerException naming "this$0" if the listener was built with a
                // null fragment; the same check opens every branch.
                Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                FragmentActivity activity = changePasswordFragment.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.popBackStack();
                    }
                }
                return;
            }
            // Clears the mobile number field of ContactAddEditFragment.
            case 1: {
                ContactAddEditFragment contactAddEditFragment = (ContactAddEditFragment) this.owner;
                Intrinsics.checkNotNullParameter(contactAddEditFragment, "this$0");
                contactAddEditFragment.getBinding().edtMobile.setText(null);
                return;
            }
            case 2: {
                ContactListFragment contactListFragment = (ContactListFragment) this.owner;
                Intrinsics.checkNotNullParameter(contactListFragment, "this$0");
                ComponentActivity mainActivity = contactListFragment.mainActivity;
                // mainActivity is a late-set property, so a click before the fragment assigns it
                // throws UninitializedPropertyAccessException instead of doing nothing. The throw
                // null after it is never reached, and kinds 3, 5, 7 and 8 keep the same guard.
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
            }
            case 3: {
                DeviceDetailFragment deviceDetailFragment = (DeviceDetailFragment) this.owner;
                Intrinsics.checkNotNullParameter(deviceDetailFragment, "this$0");
                ComponentActivity mainActivity = deviceDetailFragment.mainActivity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
            }
            case 4: {
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.owner;
                Intrinsics.checkNotNullParameter(forgotPasswordFragment, "this$0");
                // Unlike kind 0, this branch requires mainActivity and pops that activity's back
                // stack rather than the one reached through getActivity.
                FragmentActivity mainActivity = forgotPasswordFragment.mainActivity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.getSupportFragmentManager().popBackStack();
                return;
            }
            case 5: {
                LimitedUserListFragment limitedUserListFragment = (LimitedUserListFragment) this.owner;
                Intrinsics.checkNotNullParameter(limitedUserListFragment, "this$0");
                ComponentActivity mainActivity = limitedUserListFragment.mainActivity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
            }
            case 6: {
                // Clears the user field of LoginFragment.
                LoginFragment loginFragment = (LoginFragment) this.owner;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                loginFragment.getBinding().userInput.setText(null);
                return;
            }
            case 7: {
                AlertSettingsFragment alertSettingsFragment = (AlertSettingsFragment) this.owner;
                Intrinsics.checkNotNullParameter(alertSettingsFragment, "this$0");
                ComponentActivity mainActivity = alertSettingsFragment.mainActivity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
            }
            case 8: {
                SpeedLimitFragment speedLimitFragment = (SpeedLimitFragment) this.owner;
                Intrinsics.checkNotNullParameter(speedLimitFragment, "this$0");
                ComponentActivity mainActivity = speedLimitFragment.mainActivity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
            }
            // Kind 9, or any unlisted value, is treated as ZoneAddEditFragment. Its binding field
            // is guarded like mainActivity before edtFirstNameInput is cleared.
            default: {
                ZoneAddEditFragment zoneAddEditFragment = (ZoneAddEditFragment) this.owner;
                Intrinsics.checkNotNullParameter(zoneAddEditFragment, "this$0");
                ZoneEditorBaseBinding binding = zoneAddEditFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.edtFirstNameInput.setText(null);
                return;
            }
        }
    }
}
