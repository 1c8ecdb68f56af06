/*
 * Fetches a device's alert history with two Retrofit calls in order: it first sends the device id
 * through setDevice, and only when that call answers with HTTP 200 does it request the paged UTC
 * history with the user and device tokens. The decoded PagedHistoryGroup goes to the callback's
 * onSuccess. A failing status on either call is handed to ErrorReporter along with the
 * connection-error string and the callback.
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
class AlertDetailCoroutine(private val callback: ResultCallback<PagedHistoryGroup>, private val context: Context, private val deviceId: Int, private val userToken: String, private val deviceToken: String) {
    /**
     * Because this is declared as a member extension on CoroutineScope, a caller needs this object
     * in scope (for example through with()) and a scope receiver. Each async child is awaited at
     * once, so the two requests never overlap.
     */
    suspend fun CoroutineScope.invoke() {
        val one = async {
            val api  = PocketFinderApi.ApiHolder.getApi()
            api.setDevice(deviceId)
        }
        val notificationResult = one.await()
        if (notificationResult.raw().code == 200) {
            val result = one.await()
            if (result.raw().isSuccessful) {
                val two = async {
                    val api  = PocketFinderApi.ApiHolder.getApi()
                    api.getPagedHistoryDateRangeUTC(0,1000, userToken, deviceToken)
                }
                val twoResult = two.await()
                if (twoResult.raw().isSuccessful) {
                    val threeResult = two.await()
                    callback.onSuccess(threeResult.body()!!)
                }
                else {
                    ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
                }
            }
            else {

                ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)


            }
        } else {
            ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)

        }

    }

}
