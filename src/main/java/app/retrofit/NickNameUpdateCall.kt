/*
 * Sends a new device nickname through the shared API and reports to the callback: true on success,
 * otherwise a localized connection error. A successful reply also closes any showing map dialog.
 */
package app.retrofit

import android.content.Context
import app.map.MapDialogs
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.callUpdateDeviceNickName(context: Context, nickName: String, callback: ResultCallback<Boolean>) {
    val scope = async {
        PocketFinderApi.ApiHolder.getApi().updateDeviceNickname(nickName)
    }
    var result = scope.await()
    if (result.raw().code == 200) {
        // Awaiting the completed Deferred again yields the same response; the request is not sent
        // a second time.
        result = scope.await()
        if (result.raw().isSuccessful) {
            if (MapDialogs.dialog?.isShowing == true) MapDialogs.dialog?.dismiss()
            callback.onSuccess(true)
        } else {
            callback.onError(context.getString(R.string.error_connection))
        }
    } else callback.onError(context.getString(R.string.error_connection))
}
