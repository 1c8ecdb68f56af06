package app.retrofit

import android.content.Context
import com.sylerix.pocketfinder.model.AddZoneRequest
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.addZoneRuleCoroutine(
    callback: ResultCallback<Boolean>,
    context: Context,
    request: AddZoneRequest
) {
    // The request runs as a child of this scope and is awaited at once, so this function returns
    // only after the server answers.
    val call = async { PocketFinderApi.ApiHolder.getApi().createZoneRule(request) }
    val response = call.await()
    if (response.raw().code == 200) {
        if (call.await().raw().isSuccessful) {
            val data = call.await().body()?.data
            val status = data?.rule?.status

            // Only a rule status code of 0 counts as success; any other code reports the server's
            // own status message, and a reply without a status the connection error.
            if (status != null && status.code!! == 0) {
                callback.onSuccess(true)
            } else {
                callback.onError(status?.message ?: context.getString(R.string.error_connection))
            }
        } else {
            val error = context.getString(R.string.error_connection)
            callback.onError(error)
        }
    } else {

        val error = context.getString(R.string.error_connection)
        callback.onError(error)
    }
}
