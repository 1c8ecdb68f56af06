/*
 * One click listener shared by several screens. The type chosen at construction decides which
 * class the untyped owner is cast to and what the click does. Types 0, 4 and 5 empty an input
 * field. Type 1 leaves edit mode in AlertFragment, and types 2, 3 and 7 press back on the owner's
 * mainActivity. Type 6 asks ZoneAddEditFragment to confirm a discard, and any other value
 * dismisses a BottomSheetDialog. A type paired with the wrong owner class throws
 * ClassCastException on click.
 */
package app.history;

import androidx.fragment.app.FragmentKt;

import android.text.Editable;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sylerix.pocketfinder.R;

import app.databinding.DeviceSettingsBindingBase;
import ui.adapters.AlertAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed only as Object. Its real class is fixed by type, as the casts in onClick show.
     */
    public final Object owner;

    public MultiActionClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                LimitedUserEditFragment fragment = (LimitedUserEditFragment) this.owner;
                fragment.getBinding().userIdInput.setText(null);
                return;
            }
            case 1: {
                AlertFragment fragment = (AlertFragment) this.owner;
                // menuResId is set before invalidateOptionsMenu, so the rebuilt options menu can
                // pick up edit_menu.
                fragment.menuResId = R.menu.edit_menu;
                fragment.requireActivity().invalidateOptionsMenu();
                AlertAdapter alertAdapter = fragment.adapter;
                // The adapter may not exist yet. Edit mode is turned off only when it does.
                if (alertAdapter != null) {
                    alertAdapter.setEditMode(false);
                }
                return;
            }
            case 2: {
                AlertMapFragment fragment = (AlertMapFragment) this.owner;
                ComponentActivity mainActivity = fragment.mainActivity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
            }
            case 3: {
                HistoryFragment fragment = (HistoryFragment) this.owner;
                ComponentActivity mainActivity = fragment.mainActivity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
            }
            case 4: {
                DeviceProfileFragment fragment = (DeviceProfileFragment) this.owner;
                DeviceSettingsBindingBase binding = fragment.binding;
                // This binding is a plain field and not read through getBinding, so it is checked
                // here and throws if unset.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.dateInput.setText(null);
                return;
            }
            case 5: {
                ForgotPasswordFragment fragment = (ForgotPasswordFragment) this.owner;
                Editable text = fragment.getBinding().confirmUserInput.getText();
                // Unlike the other cases, this empties the existing Editable in place with clear.
                // A null Editable is skipped.
                if (text != null) {
                    text.clear();
                }
                return;
            }
            case 6: {
                ZoneAddEditFragment fragment = (ZoneAddEditFragment) this.owner;
                fragment.confirmDiscard();
                return;
            }
            case 7: {
                ZoneDetailFragment fragment = (ZoneDetailFragment) this.owner;
                // The result is set before back is pressed, using createArguments as its bundle,
                // so the from_edit listener receives it as the screen closes.
                FragmentKt.setFragmentResult(fragment, "from_edit", fragment.createArguments());
                ComponentActivity mainActivity = fragment.mainActivity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                mainActivity.onBackPressed();
                return;
            }
            // Catches every type above 7 and any negative value, so the owner must be a
            // BottomSheetDialog for those.
            default: {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.owner;
                bottomSheetDialog.dismiss();
                return;
            }
        }
    }
}
