/*
 * Handles the device list for LimitedUserDetailFragment and then chains a second request for the
 * user's details. On success it checks the active network's transport. Offline, it reports no
 * internet through the next-stage LimitedUserDetailCallback; online, it launches
 * callLimitedUserInfo in a new main-dispatcher coroutine. Failures of this first request dismiss
 * the helper dialog and show a message, so the second request never starts.
 */
package app.history

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.map.MapDialogs
import app.retrofit.callLimitedUserInfo
import app.model.Device
import app.retrofit.ResultCallback
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * First stage of a two-step load. It stores the device list, then requests limited user info with
 * an LimitedUserDetailCallback.
 */
class LimitedUserDetailDevicesCallback(val fragment :LimitedUserDetailFragment)  : ResultCallback<ArrayList<Device>> {
    override fun onSuccess(data: ArrayList<Device>) {
        // Stored on the fragment before the second request starts.
        fragment.deviceList = data
        val context = fragment.requireContext()
        val userId = fragment.userId
        val userCallback = LimitedUserDetailCallback(fragment)

        // Every branch below sets both flags together, so either one being true means a recognised
        // transport was found. Null capabilities, or any transport other than cellular, Wi-Fi or
        // Ethernet, leave both false.
        var haveConnectedWifi = false
        var haveConnectedMobile = false

        // run only scopes the network lookup; the two flags declared above are all that leave the
        // block.
        run {
            val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    haveConnectedWifi = true
                    haveConnectedMobile = true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    haveConnectedWifi = true
                    haveConnectedMobile = true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    haveConnectedWifi = true
                    haveConnectedMobile = true
                }
            }
        }


        // When offline, the failure goes to userCallback, not to this class's onNoInternet.
        if (!(haveConnectedWifi || haveConnectedMobile)) userCallback.onNoInternet()
        else {
            // The outcome of callLimitedUserInfo goes to userCallback, which stores the user on
            // the fragment and redraws it. The context passed along is the one captured at the top
            // of onSuccess.
            CoroutineScope(Dispatchers.Main).launch {
                callLimitedUserInfo(
                    userCallback,
                    context,
                    userId
                )
            }
        }
    }

    /**
     * Errors from this first request dismiss the helper dialog and show the server message with a
     * single OK button.
     */
    override fun onError(message: String) {
        MapDialogs.helper.dismissDialog()
        // MapDialogs.showAlert is called directly with named arguments, and only the negative
        // button gets the OK label.
        MapDialogs.showAlert(context = fragment.requireContext(),
            message = message,
            negText = fragment.getString(R.string.ok))
    }

    /**
     * Used when the device request itself cannot reach the network. The helper dialog is replaced
     * by the no-internet error, and no user request follows.
     */
    override fun onNoInternet() {
        MapDialogs.helper.dismissDialog()
        MapDialogs.helper.showNoInternetError(fragment.requireContext())
    }
}
