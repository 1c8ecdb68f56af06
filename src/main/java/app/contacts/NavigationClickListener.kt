/*
 * One click handler type serves two buttons, picked by the kind given at construction.
 */
package app.contacts

import android.view.View
import androidx.fragment.app.Fragment
import app.history.ContactAddEditFragment

/**
 * Kind 3 clears the contact form's first name; every other kind is the toolbar's back arrow, which
 * goes back the way the screen's own back handling does.
 */
class NavigationClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 3 needs a ContactAddEditFragment; any other fragment fails the cast with
        // ClassCastException.
        if (kind == 3) {
            (fragment as ContactAddEditFragment).binding.edtFirstName.text = null
        } else {
            // The dispatcher runs any back callbacks the screen registered before falling back to
            // the activity's default back.
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
