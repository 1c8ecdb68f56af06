/*
 * Ties the visibility of the zone editor's address autocomplete container to focus changes. It
 * reads the fragment's binding on every call rather than holding its own view reference.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;

import app.databinding.ZoneEditorBaseBinding;

public final class FocusVisibilityListener implements View.OnFocusChangeListener {
    public final ZoneAddEditFragment fragment;

    // Shows the address card only while the watched view has focus
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ZoneAddEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ZoneEditorBaseBinding binding = fragment.binding;
        FrameLayout addressCard;
        // The values 0 and 8 are View.VISIBLE and View.GONE.
        int i = 0;
        if (hasFocus) {
            // Both branches throw if the fragment's binding is still unset when focus changes.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            addressCard = binding.cvAddressAutocompleteContainer;
            i = 0;
        } else {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            addressCard = binding.cvAddressAutocompleteContainer;
            i = 8;
        }
        addressCard.setVisibility(i);
    }

    public FocusVisibilityListener(ZoneAddEditFragment fragment) {
        this.fragment = fragment;
    }
}
