/*
 * Fetches the speed limit rule from the shared API and passes the returned RuleInfo to the
 * callback, or a localized connection error when the HTTP status is not 200.
 */
package app.retrofit

import android.content.Context
import app.map.MapDialogs
import app.model.RuleInfo
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.callSpeedLimitApi(context: Context, callback: ResultCallback<RuleInfo>) {
    val scope = async {
        PocketFinderApi.ApiHolder.getApi().getSpeedLimit()
    }
    var result = scope.await()
    if (result.raw().code == 200) {
        result = scope.await()
        if (result.raw().isSuccessful) {
            // The shared map dialog is closed only on success; on either error path it stays open.
            if (MapDialogs.dialog?.isShowing == true) MapDialogs.dialog?.dismiss()
            // The body is forced non-null, so an empty body throws rather than reaching onError.
            callback.onSuccess(scope.await().body()!!)
        } else {
            callback.onError(context.getString(R.string.error_connection))
        }
    } else callback.onError(context.getString(R.string.error_connection))
}
