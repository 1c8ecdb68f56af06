/*
 * Loads tracking information for the devices in a single Retrofit call and passes the
 * ArrayOfDeviceTrackingGroup body to the callback. Failures go to ErrorReporter with the
 * connection-error message.
 */
package app.retrofit

import android.content.Context
import app.model.ArrayOfDeviceTrackingGroup
import app.net.ErrorReporter
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * This class is used to provide the structure that makes running coroutines
 * with the Retrofit library and Coroutines integration
 */
class DeviceListCoroutine(private val callback: ResultCallback<ArrayOfDeviceTrackingGroup>, private val context: Context) {
    suspend fun CoroutineScope.invoke() {
        val one = async {
            val api  = PocketFinderApi.ApiHolder.getApi()
            api.getDeviceInformation()
        }
        val notificationResult = one.await()
        // Only an exact 200 counts as success here, so a 201 or 204 falls to the outer else and is
        // reported as a connection error.
        if (notificationResult.raw().code == 200) {
            val result = one.await()
            if (result.raw().isSuccessful) {
                // If a 200 response has no body, the !! throws, and the callback then gets neither
                // onSuccess nor an error report.
                callback.onSuccess(one.await().body()!!)
            }
            else {

                ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)


            }
        } else {
            ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)

        }

    }

}
