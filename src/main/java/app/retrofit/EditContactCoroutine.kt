/*
 * Sends the edited contact through the shared API's update call and reports true to the callback
 * without reading the reply body; any non-200 code yields the connection error string.
 */
package app.retrofit

import android.content.Context
import tracking.soap.ContactRequest
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.editContactCoroutine(
    callback: ResultCallback<Boolean>,
    context: Context,
    request: ContactRequest
) {
    val call = async {
        PocketFinderApi.ApiHolder.getApi().updateContact(request)
    }
    val response = call.await()
    if (response.raw().code == 200) {
        // Awaiting the finished Deferred again returns the same response without sending another
        // request.
        val response = call.await()
        if (response.raw().isSuccessful) {
            callback.onSuccess(true)
        } else {
            val error = context.getString(R.string.error_connection)
            callback.onError(error)
        }
    } else {
        val error = context.getString(R.string.error_connection)
        callback.onError(error)
    }
}
