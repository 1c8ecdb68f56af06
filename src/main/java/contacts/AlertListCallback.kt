/*
 * Handles the three outcomes of the alert-list request: data, no connection, or an error message
 * shown in a dialog.
 */
package contacts

import app.map.MapDialogs
import app.model.AlertList
import app.retrofit.ResultCallback
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity

/**
 * Receives the alert list fetched on the main screen's first load: publishes it to
 * alertsLiveData and badges the alerts tab with the count.
 */
class AlertListCallback(private val activity: MainNavigationActivity) : ResultCallback<AlertList> {
    override fun onSuccess(data: AlertList) {
        // A null list becomes empty, so observers of alertsLiveData always get a list.
        val alerts = data.alerts ?: ArrayList()
        // LiveData's value setter must run on the main thread.
        MainNavigationActivity.alertsLiveData.value = alerts
        // With no alerts the badge is left as it was, not hidden.
        if (alerts.isNotEmpty()) {
            val badge = activity.binding.bottomNavigation.getOrCreateBadge(R.id.alerts)
            badge.number = alerts.size
            badge.isVisible = true
        }
    }

    override fun onNoInternet() {
        MapDialogs.showNoInternetError(activity)
    }

    override fun onError(message: String) {
        MapDialogs.showAlert(activity, null, message, activity.getString(R.string.ok), null, null, null)
    }
}
