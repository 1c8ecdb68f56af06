package app.history;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to bottom sheet state changes. The slide callback does nothing.
 */
public final class SheetStateListener extends BottomSheetBehavior.c_2 {

    public final DeviceDetailFragment owner;

    @Override
    public void b(View view, float slideOffset){
    }

    @Override
    public void c(View view, int i) {
        // 3 is BottomSheetBehavior's expanded state. No other state is acted on.
        if (i == 3) {
            DeviceDetailFragment deviceDetailFragment = owner;
            if (deviceDetailFragment.sheetBehavior != null) {
                Context context = deviceDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Converts 52 dp to pixels and truncates. For example, density 2.0 gives 104 and
                // density 2.625 gives 136.
                deviceDetailFragment.sheetBehavior.D((int) (context.getResources().getDisplayMetrics().density * ((float) 52)));
            }
        }
    }

    public SheetStateListener(DeviceDetailFragment deviceDetailFragment){
        this.owner = deviceDetailFragment;
    }

}
