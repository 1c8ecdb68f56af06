/*
 * Listens to a bottom sheet. When the sheet reaches the expanded state, sets the owning
 * DeviceDetailFragment's sheet peek height to 52 dp converted to pixels. Sliding is ignored.
 */
package app.history;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

    public final DeviceDetailFragment owner;

    @Override
    public void onSlide(View view, float slideOffset){
    }

    @Override
    public void onStateChanged(View view, int newState) {
        // No state but expanded is acted on.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            DeviceDetailFragment deviceDetailFragment = owner;
            // If the fragment has no bottom sheet, the expanded state is ignored.
            if (deviceDetailFragment.getBottomSheet() != null) {
                Context context = deviceDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Density times 52 gives pixels, and the cast truncates; for example, density 2.75
                // gives 143.0, or 143 px, and density 1.5 gives 78 px.
                deviceDetailFragment.getBottomSheet().setPeekHeight((int) (context.getResources().getDisplayMetrics().density * 52));
            }
        }
    }

    public SheetStateListener(DeviceDetailFragment deviceDetailFragment){
        this.owner = deviceDetailFragment;
    }

}
