/*
 * Computes the straight-line distance from the phone's last known location to the tracked device's
 * geocode. It writes the formatted result into the detail screen's txtRenameZone_ view.
 */
package app.history

import android.content.Context
import android.location.Location
import app.map.formatDistance
import com.google.android.gms.tasks.OnSuccessListener

/** Shows how far the device is from the phone's last known location, in the unit the settings say. */
class LocationSuccessListener(private val fragment: DeviceDetailFragment) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        val geoCode = fragment.deviceTracking?.geoCode
        // If there is no location or no device coordinate, the view is left unchanged.
        if (location == null || geoCode?.latitude == null || geoCode.longitude == null) {
            return
        }
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, geoCode.latitude!!, geoCode.longitude!!, result)
        val unit = fragment.requireContext().getSharedPreferences("pocketFinder", Context.MODE_PRIVATE).getInt("speed_unit", 0)
        // distanceBetween gives metres, and dividing by 1609.344 gives miles. For example,
        // 3218.688 m becomes 2.0 before formatDistance applies the saved speed_unit, which
        // defaults to 0.
        fragment.detailBinding.txtRenameZone_.text = formatDistance(result[0] / 1609.344, unit, "MILE")
    }
}
