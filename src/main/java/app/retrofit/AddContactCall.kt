/*
 * Sends the add-contact envelope in a child coroutine and reports to the callback: true when the
 * raw HTTP status is 200 and successful, otherwise the connection error string.
 */
package app.retrofit

import android.content.Context
import app.soap.contact.AddContactEnvelope
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.callAddContactApi(callback: ResultCallback<Boolean>, context: Context, request: AddContactEnvelope) {
    val deferredPocketFinderApi = async {
        PocketFinderApi.ApiHolder.getApi().addContact(request)
    }
    // Each later await returns the same finished response, so the request runs only once.
    if (deferredPocketFinderApi.await().raw().code != 200) {
        callback.onError(context.getString(R.string.error_connection))
        return
    }
    if (deferredPocketFinderApi.await().raw().isSuccessful) {
        callback.onSuccess(true)
    }else{
        callback.onError(context.getString(R.string.error_connection))
    }
}
