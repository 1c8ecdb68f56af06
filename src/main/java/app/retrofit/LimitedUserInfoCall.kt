package app.retrofit

import android.content.Context
import app.R
import app.model.LimitedUser
import app.net.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs the request in a child coroutine of this scope; no connectivity check is made first.
 */
suspend fun CoroutineScope.callLimitedUserInfo(callback: ResultCallback<LimitedUser>, context: Context, userId: Int) {
    val deferred = async {
        INITIAL.api.getLimitedUserInformation(userId)
    }

    val result = deferred.await()
    if (result.a.s == 200) {
        if (result.a.C) {
            // Throws if result.b is null even when both checks pass.
            callback.onSuccess(result.b!!)
        } else {
            ErrorReporter.reportError(context, R.string.error_connection, "context.getString(R.string.error_connection)", callback)
        }
    } else {
        ErrorReporter.reportError(context, R.string.error_connection, "context.getString(R.string.error_connection)", callback)
    }
}
