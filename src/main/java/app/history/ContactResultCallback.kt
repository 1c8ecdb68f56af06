/*
 * Writes the chosen contact into one of two recipient fields through suppliers, so the secondary
 * constructor can defer reading ZoneAddEditFragment's flag and binding.
 */
package app.history

import android.app.Activity
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.model.ContactInfo
import com.sylerix.pocketfinder.R

/**
 * The contact picked in the contact picker: its email or mobile phone goes into the email or SMS
 * recipient field, as the picker was opened for; an empty value shows "none". The fields are read
 * when the result arrives, after the screen's binding exists.
 */
class ContactResultCallback(
    private val isEmail: () -> Boolean,
    private val emailField: () -> TextView,
    private val smsField: () -> TextView
) : ActivityResultCallback<ActivityResult> {

    /** The zone editor's recipients. */
    constructor(fragment: ZoneAddEditFragment) :
        this({ fragment.isEmail }, { fragment.binding.txtEee }, { fragment.binding.txtSize })

    override fun onActivityResult(result: ActivityResult) {
        // A cancelled or failed pick leaves both fields unchanged.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        // A missing "data" extra gives null, so the field shows none; an extra of another type
        // makes the cast throw.
        val contact = result.data?.getSerializableExtra("data") as ContactInfo?
        val value = (if (isEmail()) contact?.email else contact?.mobilePhone).orEmpty()
        val field = if (isEmail()) emailField() else smsField()
        field.text = value.ifEmpty { field.context.getString(R.string.none) }
    }
}
