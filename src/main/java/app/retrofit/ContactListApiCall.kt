/*
 * Fetches the contact list through the shared API instance in a child coroutine and hands it to
 * the callback. Every failure path reports the connection error string through ErrorReporter
 * instead.
 */
package app.retrofit

import android.content.Context
import app.model.ContactInfoList
import app.net.ErrorReporter
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.contactListApiCall(callback: ResultCallback<ContactInfoList>, context: Context) {
    val callAsync = async {
        PocketFinderApi.ApiHolder.getApi().getContactList()
    }

    val pingResult = callAsync.await()

    // Only a 200 status goes on; any other status reports the error and returns without calling
    // onSuccess.
    if (pingResult.code() != 200) {
        ErrorReporter.reportError(
            context,
            R.string.error_connection,
            context.getString(R.string.error_connection),
            callback
        )
        return
    }

    // Awaiting the completed Deferred again gives the same response without making a new request.
    val response = callAsync.await()
    if (response.raw().isSuccessful) {
        val contactInfoList = callAsync.await().body()!!
        callback.onSuccess(contactInfoList)
    } else {
        ErrorReporter.reportError(
            context,
            R.string.error_connection,
            context.getString(R.string.error_connection),
            callback
        )
    }
}
