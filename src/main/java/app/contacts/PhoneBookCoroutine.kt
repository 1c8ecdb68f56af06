/*
 * Reads the device's contacts through the ContentResolver and turns them into ContactInfo entries
 * that are either phone-based or email-based, depending on the activity's isEmail flag.
 * loadContacts walks the contacts cursor and, for each candidate contact, runs a second query
 * against the phone or email data table, keeping the contact only when a non-empty value comes
 * back. loadPhoneBook runs that load inside the caller's coroutine scope and hands the result to
 * SelectContactActivity.onContactsLoaded.
 */
package app.contacts

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import app.map.formatPhoneNumber
import app.model.ContactInfo
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.SelectContactActivity
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

object PhoneBookCoroutine {
    object ContactListCoroutine {
        /**
         * Builds a new list on every call, and activity.isEmail decides which data table is
         * queried for every contact.
         */
        fun loadContacts(activity: SelectContactActivity): ArrayList<ContactInfo> {
            var name: String?
            var email: String?
            var phoneNumber: String?
            val contactList = ArrayList<ContactInfo>()
            var contactInfo: ContactInfo
            val cr: ContentResolver = activity.getContentResolver()
            val cur: Cursor? = cr.query(
                ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null
            )
            // A null cursor counts as zero rows, so the loop is skipped and an empty list is
            // returned.
            if ((cur?.getCount() ?: 0) > 0) {
                while (cur != null && cur.moveToNext()) {
                    // Both values are reset for each contact, so a contact with no data rows can't
                    // reuse the previous contact's number or email.
                    email = ""
                    phoneNumber = ""
                    val id: String = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts._ID)
                    )
                    name = cur.getString(
                        cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME
                        )
                    )

                    // Phone mode looks only at contacts flagged HAS_PHONE_NUMBER; email mode looks
                    // at every contact.
                    if (activity.isEmail || cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        val pCur: Cursor
                        if (!activity.isEmail) {
                            pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(id),
                                null
                            )!!
                            // Each row overwrites phoneNumber, so a contact with several numbers
                            // keeps only the last row's number. For example, rows "111" and "222"
                            // leave "222".
                            while (pCur.moveToNext()) {
                                phoneNumber = pCur.getString(
                                    pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                )
                            }
                            pCur.close()
                        } else {
                            pCur = cr.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                arrayOf(id),
                                null
                            )!!
                            // As with phones, only the last email row for the contact is kept.
                            while (pCur.moveToNext()) {
                                email = pCur.getString(
                                    pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Email.DATA
                                    )
                                )
                            }
                            pCur.close()
                        }
                    }
                    // Contacts without a display name are dropped in both modes.
                    if (name != null) {
                        // In email mode, a contact whose email is still empty after the query is
                        // skipped.
                        if (activity.isEmail && email.toString().length > 0) {
                            contactInfo = ContactInfo()
                            contactInfo.setFirstName(name)
                            contactInfo.setMobilePhone("")
                            contactInfo.setEmail(email.toString())
                            contactList.add(contactInfo)
                        } else if (!activity.isEmail) {
                            if (phoneNumber.toString().length > 0) {
                                val PATTERN = activity.getString(R.string.regex_pattern)
                                // Create a Pattern object
                                val r: Pattern = Pattern.compile(PATTERN)
                                // Now create matcher object.
                                val m: Matcher = r.matcher(phoneNumber!!)
                                // Every match of the pattern loaded from the regex_pattern string
                                // resource is removed from the number.
                                phoneNumber = m.replaceAll("")
                                contactInfo = ContactInfo()
                                contactInfo.setFirstName(name)
                                // Spaces are stripped before formatting, and the same formatted
                                // number is stored as both the mobile phone and the email.
                                contactInfo.setMobilePhone(formatPhoneNumber(phoneNumber.replace(" ", "")))
                                contactInfo.setEmail(formatPhoneNumber(phoneNumber.replace(" ", "")))
                                contactList.add(contactInfo)
                            }
                        }
                    }
                }
            }
            // The contacts cursor is closed after the loop, whether or not it had any rows.
            cur?.close()
            return contactList
        }
    }

    suspend fun CoroutineScope.loadPhoneBook(activity: SelectContactActivity) {
        // The async block is awaited right away, so this suspends until loadContacts has returned
        // its list.
        val contactInfoList = async { ContactListCoroutine.loadContacts(activity) }.await()
        // An empty list is reported as null, so onContactsLoaded gets either null or a non-empty
        // list.
        if (contactInfoList.size <= 0) {
            SelectContactActivity.onContactsLoaded(activity, null)
        } else {
            SelectContactActivity.onContactsLoaded(activity, contactInfoList)
        }
    }
}
