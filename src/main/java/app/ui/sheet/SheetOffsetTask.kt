/*
 * Applies a peek height in dp, either by passing it on to SheetCallback.applyOffset or by resizing
 * a ZoneAddEditFragment's bottom sheet and layout margin. The constructor picks the variant by
 * argument order and records it in kind, and run() branches on that. A caller can post the task to
 * a view or handler so the layout change runs later.
 */
package app.ui.sheet

import android.view.ViewGroup
import app.history.ZoneAddEditFragment
import callback.SheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Stored as Any, so run() casts target to the type that matches kind.
 */
class SheetOffsetTask : Runnable {
    val kind: Int
    val peekHeight: Int
    val target: Any

    // callback.SheetCallback variant (kind = 0)
    constructor(target: SheetCallback, peekHeight: Int) {
        this.kind = 0
        this.peekHeight = peekHeight
        this.target = target
    }

    // app.history.ZoneAddEditFragment variant (kind = 1)
    constructor(peekHeight: Int, target: ZoneAddEditFragment) {
        this.kind = 1
        this.peekHeight = peekHeight
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> (target as SheetCallback).applyOffset(peekHeight)
            else -> {
                var h = peekHeight
                val frag = target as ZoneAddEditFragment
                // A negative height becomes 0, so neither the peek height nor the margin can be
                // negative.
                if (h < 0) h = 0
                val behavior = BottomSheetBehavior.from(frag.binding.bottomSheet)
                val density = frag.requireContext().resources.displayMetrics.density
                // Converts dp to px: h = 100 at density 2.0 gives a peek height of 200 px.
                behavior.setPeekHeight((h * density).toInt())
                val v = frag.binding.constraintLayout
                val lp = v.layoutParams as ViewGroup.MarginLayoutParams
                // The bottom margin gets the same pixel value as the peek height, so the
                // constraint layout ends where the collapsed sheet begins.
                lp.bottomMargin = (h * density).toInt()
                v.layoutParams = lp
            }
        }
    }
}
