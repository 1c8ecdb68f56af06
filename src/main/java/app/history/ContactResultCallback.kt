package app.history

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.model.ContactInfo
import com.sylerix.pocketfinder.R

/**
 * The contact picked for the zone editor: its email or mobile phone goes into the email or SMS
 * recipient, as the picker was opened for; an empty value shows "none".
 */
class ContactResultCallback(private val fragment: ZoneAddEditFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val contact = result.data?.getSerializableExtra("data") as ContactInfo?
        val value = (if (fragment.isEmail) contact?.email else contact?.mobilePhone).orEmpty()
        val field = if (fragment.isEmail) fragment.binding.txtEee else fragment.binding.txtSize
        field.text = value.ifEmpty { fragment.getString(R.string.none) }
    }
}
