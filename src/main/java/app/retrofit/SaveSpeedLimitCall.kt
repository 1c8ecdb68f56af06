/*
 * Sends the speed-limit map to the server. On a 200 reply it closes the map dialog if that dialog
 * is showing, then reports true through the callback; any other reply produces the connection
 * error via ErrorReporter.
 */
package app.retrofit

import android.content.Context
import app.map.MapDialogs
import app.net.ErrorReporter
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.saveSpeedLimitCall(callback: ResultCallback<Boolean>,
                                              context: Context,
                                              speedLimits: HashMap<String, String>) {
    val speedLimitCall =
            async { PocketFinderApi.ApiHolder.getApi().saveSpeed(speedLimits) }
    val speedLimitResponse = speedLimitCall.await()
    if (speedLimitResponse.code() != 200) {
        ErrorReporter.showError(context,
                context.getString(R.string.error_connection),
                callback)
        return
    }

    val speedLimitResp = speedLimitCall.await()
    if (speedLimitResp.isSuccessful) {
        // MapDialogs.dialog is shared nullable state. The ?. and the isShowing check mean dismiss
        // runs only on a dialog that exists and is visible.
        if (MapDialogs.dialog?.isShowing == true) {
            MapDialogs.dialog?.dismiss()
        }
        callback.onSuccess(true)
    } else {
        ErrorReporter.showError(context,
                context.getString(R.string.error_connection),
                callback)
    }
}
