/*
 * Ends the picker on the first row tap, with that row's contact as its result.
 */
package app.contacts

import android.app.Activity
import android.content.Intent
import app.model.ContactInfo
import com.sylerix.pocketfinder.activity.SelectContactActivity
import ui.adapters.SelectContactAdapter

/** Hands the picked contact back to the screen that opened the picker, under "data". */
class ContactClickListener(private val activity: SelectContactActivity) : SelectContactAdapter.ContactClickListener {
    override fun onItemClick(contact: ContactInfo, position: Int) {
        // The result is set before finish so that it reaches the opener; ContactInfo must fit in
        // an Intent extra.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("data", contact))
        activity.finish()
    }
}
