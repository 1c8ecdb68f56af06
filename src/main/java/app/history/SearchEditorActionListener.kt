/*
 * Handles the search key on the list fragment's search box. On that action it hides the soft
 * keyboard from the box's window and reports the event as handled; for other actions it returns
 * false so default handling applies.
 */
package app.history

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class SearchEditorActionListener(
    private val fragment: SearchListFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 3 is the IME search action
        if (actionId != 3) return false
        val editText = fragment.listFragmentBinding.edtSearchInput
        val im = fragment.requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(editText.windowToken, 0)
        return true
    }
}
