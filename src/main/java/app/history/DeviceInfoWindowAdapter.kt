package app.history

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import app.model.DeviceTrackingGroup
import com.sylerix.pocketfinder.R

class DeviceInfoWindowAdapter(private val fragment: MapsFragment?) : w3.a_2.a_3 {

    override fun a(marker: y3.c_2): View? {
        return null
    }

    @SuppressLint("InflateParams")
    override fun b(marker: y3.c_2): View? {
        // A fresh view is inflated for every marker
        val contents = (fragment?.context as Activity).layoutInflater.inflate(R.layout.device_info_map, null)
        val txtDeviceName = contents.findViewById<TextView>(R.id.txt_deviceName)
        val txtAddress = contents.findViewById<TextView>(R.id.txt_deviceAddress)

        // The value from marker.b() must be an Int index into devicesMapList; another type or an
        // out-of-range index throws here.
        val deviceTrackingGroup: DeviceTrackingGroup = fragment!!.devicesMapList[marker.b() as Int]
        val device = deviceTrackingGroup.device
        txtDeviceName.text = device?.nickName.toString()
        val address = deviceTrackingGroup.address

        // Builds "street, city, state zip", e.g. "1 Main St, Springfield, IL 62701".
        var addressStr = address.street + ", "
        addressStr = addressStr + address.city + ", "
        addressStr = addressStr + address.state + " "
        addressStr += address.zip

        txtAddress.text = addressStr

        return contents
    }
}
