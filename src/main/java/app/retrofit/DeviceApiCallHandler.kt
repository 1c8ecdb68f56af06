/*
 * Sends two device requests, acknowledging alerts and saving a battery threshold, each after the
 * same connectivity check. Each method checks the active network's transports, and if none is
 * cellular, Wi-Fi or Ethernet it calls onNoInternet and stops. Otherwise it launches a coroutine
 * on a new main-thread scope, awaits the API call and passes the outcome to the caller's
 * ResultCallback: onSuccess(true) for HTTP 200, ErrorReporter.reportError for anything else. Both
 * methods return before the request finishes, so results arrive only through the callback.
 */
package app.retrofit

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.sylerix.pocketfinder.R
import app.map.MapDialogs
import app.request.AcknowledgeAlertsRequest
import app.net.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.HashMap

object DeviceApiCallHandler {

    fun callDeleteAlertApi(context: Context, request: AcknowledgeAlertsRequest, callback: ResultCallback<Boolean>) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Stays false when there is no active network or no capabilities for it. A network whose
        // only transports are others, such as VPN or Bluetooth, also counts as offline here.
        var isConnected = false
        if (capabilities != null) {
            // The first matching branch wins, so a network with both cellular and Wi-Fi logs only
            // the cellular line. All three branches set the same flag.
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    isConnected = true
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    isConnected = true
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    isConnected = true
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                }
            }
        }

        if (isConnected) {
            // Each call creates a new scope that nothing shown here cancels, so the coroutine runs
            // to completion and calls callback on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                val deferred = async {
                    PocketFinderApi.ApiHolder.getApi().acknowledgeAlerts(request)
                }

                val result = deferred.await()
                // Only status 200 counts as success: a 201 or 204, though successful in HTTP
                // terms, goes to reportError with the generic connection message.
                if (result.raw().code == 200) {
                    if (result.raw().isSuccessful) {
                        callback.onSuccess(true)
                    } else {
                        ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
                    }
                } else {
                    ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
                }
            }
        } else {
            callback.onNoInternet()
        }
    }

    /**
     * map is passed unchanged to saveBatteryThreshold; its keys and values are not checked here.
     */
    fun callSaveBatteryAlertApi(context: Context, map: HashMap<String, String>, callback: ResultCallback<Boolean>) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        var isConnected = false
        if (capabilities != null) {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    isConnected = true
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    isConnected = true
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    isConnected = true
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                }
            }
        }

        if (isConnected) {
            CoroutineScope(Dispatchers.Main).launch {
                val deferred = async {
                    PocketFinderApi.ApiHolder.getApi().saveBatteryThreshold(map)
                }

                val result = deferred.await()
                if (result.raw().code == 200) {
                    if (result.raw().isSuccessful) {
                        // Closes the shared MapDialogs dialog only if it is showing, and does so
                        // before onSuccess, so the callback runs after the dismissal.
                        if (MapDialogs.dialog?.isShowing == true) {
                            MapDialogs.dialog?.dismiss()
                        }
                        callback.onSuccess(true)
                    } else {
                        ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
                    }
                } else {
                    ErrorReporter.reportError(context, R.string.error_connection, context.getString(R.string.error_connection), callback)
                }
            }
        } else {
            // No request is made, so the dialog stays open.
            callback.onNoInternet()
        }
    }
}
