/*
 * Launches a coroutine that deletes one limited user through the shared API client and reports the
 * outcome through the callback: true on success, otherwise the connection error message.
 */
package app.retrofit

import app.net.ErrorReporter
import android.content.Context
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun CoroutineScope.deleteLimitedUserJob(callback: ResultCallback<Boolean>, context: Context, limitedUserId: Int) = launch {
    val response = async { PocketFinderApi.ApiHolder.getApi().deleteLimitedUser(limitedUserId) }
    // Any status other than 200 counts as a connection error, including the 500 response that
    // SessionRetryInterceptor builds when the call throws.
    if (response.await().raw().code != 200) {
        val error = context.getString(R.string.error_connection)
        ErrorReporter.reportError(context, R.string.error_connection, error, callback)
        return@launch
    }
    if (response.await().isSuccessful) callback.onSuccess(true)
    else {
        ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
    }
}
