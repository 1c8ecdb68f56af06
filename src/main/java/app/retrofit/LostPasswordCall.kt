/*
 * Sends a lost-password request for username and reports through the callback: true when the
 * server replies 200 with the body "success", otherwise the lost-password failure message via
 * ErrorReporter.
 */
package app.retrofit

import android.content.Context
import app.net.ErrorReporter
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.lostPasswordCall(callback: ResultCallback<Boolean>,
                                            context: Context, username: String) {
    val remoteCall =
            async { PocketFinderApi.ApiHolder.getApi().lostPassword(username) }
    val lostPasswordResponse = remoteCall.await()
    if (lostPasswordResponse.code() != 200) {
        ErrorReporter.showError(context,
                context.getString(R.string.message_failed_lost_password),
                callback)
        return
    }

    // Awaiting the completed Deferred again returns the same response without sending a new
    // request.
    val remoteDeleteResp = remoteCall.await()
    if (remoteDeleteResp.isSuccessful) {
        // The body must be non-null and equal "success" exactly, so a reply such as "Success" or
        // "failed" takes the error branch.
        val success = remoteCall.await().body()!! == "success"
        if (success) {
            callback.onSuccess(true)
        } else {
            ErrorReporter.showError(context,
                    context.getString(R.string.message_failed_lost_password),
                    callback)
        }
    } else {
        ErrorReporter.showError(context,
                context.getString(R.string.message_failed_lost_password),
                callback)
    }
}
