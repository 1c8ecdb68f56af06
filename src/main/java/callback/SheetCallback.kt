/*
 * Lets a screen receive the new peek height for its sheet.
 */
package callback

/** A screen whose bottom sheet SheetOffsetTask moves to a new peek height. */
interface SheetCallback {
    fun applyOffset(peekHeight: Int)
}
