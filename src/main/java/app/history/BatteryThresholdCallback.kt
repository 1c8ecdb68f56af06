/*
 * Handles a rule load for AlertSettingsFragment and chains the tap-alert request after it. A
 * success writes the low-battery value, the device's power mode label and the notification's SMS
 * number and email into the parent's binding. It then checks the active network and either
 * launches callTapAlertApi on the main dispatcher or calls the next callback's onNoInternet
 * directly. Errors and a missing connection end the chain here: the shared dialog is dismissed and
 * an alert or the no-internet error is shown.
 */
package app.history

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.map.MapDialogs
import app.model.RuleInfo
import app.retrofit.ResultCallback
import app.retrofit.callTapAlertApi
import com.sylerix.pocketfinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fills the parent's alert fields from a RuleInfo, then fetches tap alerts with
 * TapAlertSettingsCallback as the next step.
 */
class BatteryThresholdCallback(val parent: AlertSettingsFragment) : ResultCallback<RuleInfo> {

    override fun onSuccess(data: RuleInfo) {
        parent.binding.apply {
            // The second format argument is empty, so no unit follows the minimum value; a null
            // threshold passes null as the first argument.
            txtLowBatteryAlert.text =
                parent.getString(
                    R.string.two_string_value, data.threshold?.minValue,
                    ""
                )
            // A null or unmatched power mode falls back to the first entry; pfPowerModeArray needs
            // at least four entries.
            txtPowerPf.text = when (data.device?.powerMode) {
                // Branches are tried in order, so if two of the ids are equal the earlier entry's
                // label wins.
                parent.powerModeIdFirst -> parent.pfPowerModeArray[0]
                parent.powerModeIdSecond -> parent.pfPowerModeArray[1]
                parent.powerModeIdThird -> parent.pfPowerModeArray[2]
                parent.powerModeIdFourth -> parent.pfPowerModeArray[3]
                else -> parent.pfPowerModeArray[0]
            }

            // A null notification or number shows the literal text "null", since toString on null
            // yields "null".
            txtLowBatterySms.text = data.notification?.smsNumber.toString()
            txtLowBatteryEmail.text = data.notification?.emailAddress.toString()

        }
        // Throws if the parent is detached by the time this result arrives.
        val context = parent.requireContext()
        val callback = TapAlertSettingsCallback(parent)

        // only call the API when a cellular, wifi or ethernet connection is active
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null capabilities result leaves isConnected false, so the request is skipped and
        // onNoInternet runs instead.
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        var isConnected = false
        if (capabilities != null) {
            // Only cellular, wifi and ethernet count; a network with none of these transports is
            // treated as offline, and only the first match is logged.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                isConnected = true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                isConnected = true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                isConnected = true
            }
        }

        // The tap-alerts request only follows a successful rule load. When offline,
        // TapAlertSettingsCallback handles it synchronously.
        if (isConnected) {
            // The scope is created here and not kept, so nothing in this class cancels the
            // launched call if the parent goes away.
            CoroutineScope(Dispatchers.Main).launch {
                callTapAlertApi(context, callback)
            }
        } else {
            callback.onNoInternet()
        }
    }

    /**
     * The helper's dialog is dismissed before the error alert, which carries the message and an OK
     * button.
     */
    override fun onError(message: String) {
        MapDialogs.dismissDialog()
        MapDialogs.showAlert(
            parent.requireContext(),
            message = message,
            posText = parent.getString(R.string.ok)
        )
    }

    override fun onNoInternet() {
        MapDialogs.dismissDialog()
        MapDialogs.showNoInternetError(parent.requireContext())
    }
}
