/*
 * Maps each request outcome to the picker: success passes the contact list, while a lost
 * connection or a server error passes null and then opens a dialog.
 */
package app.contacts

import app.map.MapDialogs
import app.model.ContactInfoList
import app.retrofit.ResultCallback
import com.sylerix.pocketfinder.activity.SelectContactActivity

/**
 * Receives the account's contact list for the picker; load() is the offline path, which shows
 * the empty list and the no-internet alert.
 */
class ContactListCallback(private val activity: SelectContactActivity) : ResultCallback<ContactInfoList> {
    fun load() {
        onNoInternet()
    }

    override fun onSuccess(data: ContactInfoList) {
        SelectContactActivity.onContactsLoaded(activity, data.contactInfos)
    }

    override fun onNoInternet() {
        // The picker gets null first, as on error, and only then is the dialog shown over it.
        SelectContactActivity.onContactsLoaded(activity, null)
        MapDialogs.showNoInternetError(activity)
    }

    override fun onError(message: String) {
        SelectContactActivity.onContactsLoaded(activity, null)
        // The server's message is the dialog body, and its single button is the negative one,
        // labelled OK.
        MapDialogs.showAlert(activity, message = message, negText = activity.getString(com.sylerix.pocketfinder.R.string.ok))
    }
}
