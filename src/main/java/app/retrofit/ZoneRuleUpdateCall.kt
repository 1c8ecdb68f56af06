/*
 * Sends an updated zone rule through the shared API and maps the reply onto the callback. The
 * nested status in the body decides the outcome, and its message goes to onError when the rule is
 * rejected.
 */
package app.retrofit

import android.content.Context
import com.sylerix.pocketfinder.model.UpdateZoneRequest
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.callUpdateZoneRuleApi(context: Context, rule: UpdateZoneRequest, callback: ResultCallback<Boolean>) {
    val scope = async {
        PocketFinderApi.ApiHolder.getApi().updateRule(rule)
    }
    var result = scope.await()
    if(result.raw().code == 200){
        result = scope.await()
        if(result.raw().isSuccessful){
            // A null body, data or result leaves status null, which falls through to the generic
            // connection error.
            val status = scope.await().body()?.data?.result?.status
            if(status != null) {
                // a status code of 0 means the rule was accepted
                if (status.code!! == 0) {
                    callback.onSuccess(true)
                } else callback.onError(status.message!!)
            } else callback.onError(context.getString(R.string.error_connection))
        } else callback.onError(context.getString(R.string.error_connection))
    } else callback.onError(context.getString(R.string.error_connection))
}
