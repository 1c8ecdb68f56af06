package app.retrofit

import android.content.Context
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.editLimitedUserCoroutine(
    callback: ResultCallback<Boolean>,
    context: Context,
    request: EditLimitedUserRequest
) {


    val call = async {
        PocketFinderApi.ApiHolder.getApi().updateLimitedUser(request)
    }
    // Each await returns the one completed response, so the status is read repeatedly without
    // repeating the request.
    if (call.await().raw().code == 200) {
        if (call.await().raw().isSuccessful) {

            callback.onSuccess(true)
        } else {
            var error: String
            // A 500 answer means the user id is already taken
            if (call.await().raw().code == 500) {
                error = context.getString(R.string.user_id_already_exist)

            } else {
                error = context.getString(R.string.error_connection)

            }
            val errorString = error

            callback.onError(errorString)
        }
    } else {
        var error: String
        // Outside a 200, the service's own 500 is reported as a taken user id and every other code,
        // the 500 the interceptor makes of a failed call included, as a connection error.
        if (call.await().raw().code == 500 && call.await().raw().message != PocketFinderApi.SessionRetryInterceptor.FAILED_CALL_MESSAGE) {
            error = context.getString(R.string.user_id_already_exist)

        } else {
            error = context.getString(R.string.error_connection)

        }
        val errorString = error

        callback.onError(errorString)
    }

}
