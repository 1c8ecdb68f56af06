/*
 * Routes a click on a clear or back control to the fragment it was built for. Action 0 goes back
 * from HistoryResultFragment, 1 empties the forgot-password input, 2 empties the search field and
 * hides the keyboard, and anything else goes back from DeviceDetailFragment. Both back paths call
 * onBackPressed on the fragment's mainActivity.
 */
package app.history

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import history.HistoryResultFragment

/**
 * One listener serves four screens. The action picks the branch, and owner must be the fragment
 * type that branch casts to, or onClick throws ClassCastException.
 */
class ClearOrBackClickListener(fragment: Fragment, val action: Int) : View.OnClickListener {

    /**
     * Kept untyped and cast only inside the branch that the action selects.
     */
    val owner: Any = fragment

    override fun onClick(view: View) {
        if (action == 0) {
            val fragment = owner as HistoryResultFragment
            fragment.mainActivity.onBackPressed()
        } else if (action == 1) {
            val fragment = owner as ForgotPasswordFragment
            // A null text is skipped by the safe call, so nothing is cleared in that case.
            fragment.binding.userInput.text?.clear()
        } else if (action == 2) {
            val fragment = owner as SearchListFragment
            val editText = fragment.listFragmentBinding.edtSearchInput
            editText.setText(null)
            // After the field is cleared, the soft keyboard is also hidden through the field's
            // window token.
            val inputMethodManager =
                fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        } else {
            // Every action other than 0, 1 or 2 lands here, so the owner must then be a
            // DeviceDetailFragment.
            val fragment = owner as DeviceDetailFragment
            fragment.mainActivity.onBackPressed()
        }
    }
}
