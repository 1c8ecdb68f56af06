/*
 * Loads the display alert list through the shared API and hands it to the callback; any reply
 * other than a 200 reports the connection error string.
 */
package app.retrofit

import android.content.Context
import app.map.MapDialogs
import app.model.AlertList
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.alertListCoroutine(
    callback: ResultCallback<AlertList>,
    context: Context
) {
    val call = async {
        PocketFinderApi.ApiHolder.getApi().getDisplayAlerts()
    }
    val response = call.await()
    if (response.raw().code == 200) {
        if (call.await().raw().isSuccessful) {
            // A showing map dialog is closed only on success, so on failure it stays open while
            // the error is reported.
            if (MapDialogs.dialog?.isShowing == true) {
                MapDialogs.dialog?.dismiss()
            }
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
