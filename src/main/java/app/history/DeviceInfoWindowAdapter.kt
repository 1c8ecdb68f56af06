/*
 * Fills in the contents of a map marker's info window for one tracked device. getInfoWindow
 * returns null, so the map keeps its default frame and asks getInfoContents for the inner view.
 * That method inflates device_info_map, uses the marker's Int tag as an index into the fragment's
 * devicesMapList, and shows the device nickname and a one-line address.
 */
package app.history

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import app.model.DeviceTrackingGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.sylerix.pocketfinder.R

class DeviceInfoWindowAdapter(private val fragment: MapsFragment?) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    @SuppressLint("InflateParams")
    override fun getInfoContents(marker: Marker): View? {
        // A fresh view is inflated for every marker
        val contents = (fragment?.context as Activity).layoutInflater.inflate(R.layout.device_info_map, null)
        val txtDeviceName = contents.findViewById<TextView>(R.id.txt_deviceName)!!
        val txtAddress = contents.findViewById<TextView>(R.id.txt_deviceAddress)!!

        // The marker's tag must be an Int index into devicesMapList; another type or an
        // out-of-range index throws here.
        val deviceTrackingGroup: DeviceTrackingGroup = fragment!!.devicesMapList[marker.tag as Int]
        val device = deviceTrackingGroup.device
        // When device is null, the safe call gives null and toString turns it into the text
        // "null".
        txtDeviceName.text = device?.nickName.toString()
        val address = deviceTrackingGroup.address

        // The address is built as "line1, city, subdivisionState postalCode"; a null part is
        // written as "null" by string concatenation.
        var addressStr = address.line1 + ", "
        addressStr = addressStr + address.city + ", "
        addressStr = addressStr + address.subdivisionState + " "
        addressStr += address.postalCode

        txtAddress.text = addressStr

        return contents
    }
}
