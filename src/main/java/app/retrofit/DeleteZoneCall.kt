/*
 * Asks the server to delete the rule named by name and reports through the callback: true on
 * success, otherwise the connection error message via ErrorReporter.
 */
package app.retrofit

import android.content.Context
import app.net.ErrorReporter
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.deleteZoneCall(callback: ResultCallback<Boolean>,
                                          context: Context, name: String) {
    val remoteCall =
            async { PocketFinderApi.ApiHolder.getApi().deleteRule(name) }
    // Only an exact 200 counts here; any other status, including other 2xx codes, ends the call at
    // this point.
    val remoteDeleteResponse = remoteCall.await()
    if (remoteDeleteResponse.code() != 200) {
        ErrorReporter.showError(context,
                context.getString(R.string.error_connection),
                callback)
        return
    }

    val remoteDeleteResp = remoteCall.await()
    if (remoteDeleteResp.isSuccessful) {
        callback.onSuccess(true)
    } else {
        ErrorReporter.showError(context,
                context.getString(R.string.error_connection),
                callback)
    }
}
