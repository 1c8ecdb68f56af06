/*
 * Fetches the list of limited users as an ArrayOfWatcherInfo and passes it to callback on HTTP
 * 200. Any other status goes to ErrorReporter.reportError with the generic connection message.
 */
package app.retrofit

import android.content.Context
import com.sylerix.pocketfinder.R
import app.model.ArrayOfWatcherInfo
import app.net.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.callLimitedUserList(callback: ResultCallback<ArrayOfWatcherInfo>, context: Context) {
    val deferred = async {
        PocketFinderApi.ApiHolder.getApi().getLimitedUsers()
    }

    val result = deferred.await()
    // Any status other than 200, even another 2xx such as 204, counts as failure, and nothing here
    // retries the request.
    if (result.raw().code == 200) {
        if (result.raw().isSuccessful) {
            // Throws if result.body() is null after both checks pass.
            callback.onSuccess(result.body()!!)
        } else {
            ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
        }
    } else {
        ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
    }
}
