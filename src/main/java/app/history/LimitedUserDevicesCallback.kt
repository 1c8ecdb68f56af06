/*
 * Receives the device list for LimitedUserEditFragment and picks the next step from the fragment's
 * isEdit flag. In edit mode it checks connectivity and starts the limited-user info request, whose
 * results go to LimitedUserLoadCallback. When adding, it closes the loading dialog and shows the
 * devices in the fragment's list straight away. Failures of the device request replace the helper
 * dialog with a no-internet error or an alert.
 */
package app.history

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.map.MapDialogs
import app.model.Device
import app.retrofit.callLimitedUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.retrofit.ResultCallback
import com.sylerix.pocketfinder.R
import ui.adapters.DeviceAdapter

/**
 * A callback to provide functionality for loading and handling data in the LimitedUserEditFragment.
 * This callback is used to load additional data or update the UI based on the loaded data.
 *
 * @param fragment The instance of the LimitedUserEditFragment.
 */
class LimitedUserDevicesCallback(private val fragment: LimitedUserEditFragment) : ResultCallback<ArrayList<Device>> {

    /**
     * Callback function called when data is loaded.
     * @param result The loaded data.
     */
    override fun onSuccess(result: ArrayList<Device>) {
        // Stored before branching, because both paths read deviceList.
        fragment.deviceList = result
        // In edit mode, the limited user's details are requested next. The results and a
        // no-internet error are handled by LimitedUserLoadCallback rather than by this class.
        if (fragment.isEdit) {
            val context = fragment.requireContext()
            // limitedUserId is the value the fragment read from its arguments in onCreate, or 0 if
            // none was given.
            val limitedUserId = fragment.limitedUserId
            val userCallback = LimitedUserLoadCallback(fragment)
            // Only a cellular, Wi-Fi or Ethernet transport counts as an internet connection
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // The first matching transport wins. For example, a network that has both cellular and
            // Wi-Fi logs only the cellular line, and connected becomes true either way.
            var connected = false
            // No active network yields null capabilities, which leaves connected false.
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    connected = true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    connected = true
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    connected = true
                }
            }
            if (!connected) {
                userCallback.onNoInternet()
            } else {
                // The request runs in a new scope on the main dispatcher and uses the context
                // captured above.
                CoroutineScope(Dispatchers.Main).launch { callLimitedUserInfo(userCallback, context, limitedUserId) }
            }
        } else  {
            // Any MapDialogs dialog still open is closed before the device list appears.
            if (MapDialogs.dialog?.isShowing == true) {
                MapDialogs.dialog?.dismiss()
            }
            // deviceList was set from result at the top of this method, so the non-null assertion
            // holds here.
            fragment.binding.deviceAccessList.adapter = DeviceAdapter(fragment.deviceList!!, true, null)
        }
    }

    /**
     * Callback function called when there's no internet connection.
     */
    override fun onNoInternet() {
        MapDialogs.helper.apply {
            // Closes the current dialog first, so the error does not stack on top of it.
            dismissDialog()
            showNoInternetError(fragment.requireContext())
        }
    }

    /**
     * Callback function called when an error dialog needs to be shown.
     * @param message The error message to be displayed.
     */
    override fun onError(message: String) {
        MapDialogs.helper.apply {
            // The existing dialog is dismissed before the alert, so only one dialog is visible at
            // a time.
            dismissDialog()
            // Only the positive button is labelled OK; the other alert arguments keep their
            // defaults.
            showAlert(
                fragment.requireContext(),
                message = message,
                posText = fragment.getString(R.string.ok)
            )
        }
    }
}
