/*
 * Checks that the active network has a usable transport and, if it does, logs in and then confirms
 * the session with a second request. The transport test runs synchronously. The two requests then
 * run in order on a new main-dispatcher scope, and logIn must return 200 before checkLoggedIn is
 * sent. Every outcome reaches the caller only through the callback.
 */
package app.retrofit

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.net.ErrorReporter
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Results arrive only through the callback. onNoInternet fires at once when the network has no
 * cellular, Wi‑Fi or Ethernet transport. Otherwise login continues on the main dispatcher after
 * this function returns.
 */
fun checkNetworkAndLogin(context: Context,
                         username: String,
                         password: String,
                         callback: ResultCallback<Boolean>
) {

    // Stays false unless one of the three transports checked below is found.
    var result = false

    val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // This is null when there is no active network or its capabilities are unavailable, which
    // leaves result false.
    val connection = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
    )

    if (connection != null) {
        // The first matching branch logs which transport was found. A network with none of the
        // three, for example Bluetooth only, falls through with result still false.
        when {
            connection.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                result = true
            }
            connection.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                result = true
            }
            connection.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                result = true
            }
        }
    }

    if (!result) {
        callback.onNoInternet()
        return
    }

    // There is internet, proceed with login.
    CoroutineScope(Dispatchers.Main).launch {
        val loginCall =
                async { PocketFinderApi.ApiHolder.getApi().logIn(username, password) }
        val loginResponse = loginCall.await()

        if (loginResponse.code() != 200) {
            ErrorReporter.showError(context, context.getString(R.string.error_connection), callback)
            return@launch
        }

        // A 200 from logIn alone is not accepted; checkLoggedIn must also report true.
        val getLoggedUsername =
                async { PocketFinderApi.ApiHolder.getApi().checkLoggedIn() }
        val gluResponse = getLoggedUsername.await()
        if (!gluResponse.isSuccessful) {
            ErrorReporter.showError(context,
                    context.getString(R.string.error_connection),
                    callback)
            return@launch
        }
        val gluResp = getLoggedUsername.await()
        // Expects a non-null Boolean body; false is reported as a connection error.
        if (gluResp.body()!!) {
            callback.onSuccess(true)
        } else {
            ErrorReporter.showError(context,
                    context.getString(R.string.error_connection),
                    callback)
        }
    }
}
