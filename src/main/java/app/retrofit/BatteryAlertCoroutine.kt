/*
 * Fetches the battery threshold rule through the shared API in the caller's scope; a 200 reply
 * passes its body to the callback, any other code reports the connection error string.
 */
package app.retrofit

import android.content.Context
import app.map.MapDialogs
import app.model.RuleInfo
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.batteryAlertCoroutine(
    callback: ResultCallback<RuleInfo>,
    context: Context
) {

    val call = async {
        PocketFinderApi.ApiHolder.getApi().getBatteryThreshold()
    }
    val response = call.await()
    if (response.raw().code == 200) {
        if (call.await().raw().isSuccessful) {
            if (MapDialogs.dialog?.isShowing == true) {
                MapDialogs.dialog?.dismiss()
            }
            // The body is asserted non-null, so a 200 reply without a body throws instead of
            // reaching either callback.
            callback.onSuccess(call.await().body()!!)
        } else {
            val error = context.getString(R.string.error_connection)
            callback.onError(error)
        }
    } else {
        val error = context.getString(R.string.error_connection)
        callback.onError(error)
    }

}
