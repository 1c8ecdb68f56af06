/*
 * Requests one page of a device's history with the user and device tokens. The decoded
 * PagedHistoryGroup goes to the callback, and a non-2xx response goes to ErrorReporter together
 * with the callback.
 */
package app.retrofit

import android.content.Context
import app.model.PagedHistoryGroup
import app.net.ErrorReporter
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * This class is used to provide the structure that makes running coroutines
 * with the Retrofit library and Coroutines integration
 */
class DeviceHistoryCoroutine(private val callback: ResultCallback<PagedHistoryGroup>, private val context: Context, private val userToken: String, private val deviceToken: String) {
    suspend fun CoroutineScope.invoke() {
        val one = async {
            val api  = PocketFinderApi.ApiHolder.getApi()
            api.getPagedHistoryDateRange(0,1000, userToken, deviceToken)
        }

        val result = one.await()
        if (result.raw().isSuccessful) {
            // A Deferred that has already completed returns the same Response on every await, so
            // this line does not repeat the request.
            val twoResult = one.await()
            callback.onSuccess(twoResult.body()!!)

        }
        else {
            ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
        }
    }

}
