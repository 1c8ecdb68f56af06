/*
 * Fetches the tap alert settings as a RuleInfo from the shared API and hands them to the callback,
 * or a localized connection error when the reply is not HTTP 200.
 */
package app.retrofit

import android.content.Context
import app.map.MapDialogs
import app.model.RuleInfo
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.callTapAlertApi(context: Context, callback: ResultCallback<RuleInfo>) {
    val scope = async {
        PocketFinderApi.ApiHolder.getApi().getTapAlertSettings()
    }
    var result = scope.await()
    if (result.raw().code == 200) {
        result = scope.await()
        if (result.raw().isSuccessful) {
            // Only a successful reply closes the showing map dialog; errors leave it open.
            if (MapDialogs.dialog?.isShowing == true) MapDialogs.dialog?.dismiss()
            // The body is forced non-null, so an empty body throws rather than reaching onError.
            callback.onSuccess(scope.await().body()!!)
        } else {
            callback.onError(context.getString(R.string.error_connection))
        }
    } else callback.onError(context.getString(R.string.error_connection))
}
