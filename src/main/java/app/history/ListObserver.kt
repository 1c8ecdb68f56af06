/*
 * Routes a LiveData value to one of two fragments, picked by the kind given at construction. For
 * alerts it stores the list, closes the shared progress dialog in MapDialogs, and either installs
 * a fresh AlertAdapter or shows the empty text. For history it stores the results, rebuilds
 * historyItems with one entry per hour key, clears the map and draws one time-labelled marker per
 * kept entry. historyItems is emptied before refilling and the map is cleared before markers are
 * added, so nothing from an earlier update remains.
 */
package app.history

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.map.MapDialogs
import app.map.captureViewBitmap
import app.map.formatDayTime
import app.model.Alert
import app.model.HistoryResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textview.MaterialTextView
import com.sylerix.pocketfinder.R
import ui.adapters.AlertAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ListObserver(
    private val target: Fragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(dataList: Any?) {
        // Kind 0 means target is an AlertFragment; any other kind means a HistoryFragment. A
        // mismatch throws ClassCastException.
        when (kind) {
            0 -> onChangedDeviceList(this.target as AlertFragment, dataList as List<Alert>?)
            else -> onChangedHistoryList(this.target as HistoryFragment, dataList as List<HistoryResult>?)
        }
    }

    private fun onChangedDeviceList(fragment: AlertFragment, dataList: List<Alert>?) {
        // A null value is ignored, so the previous list and visibility stay on screen.
        if (dataList != null) {
            fragment.items = dataList as ArrayList<Alert>
            if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing()) MapDialogs.dialog?.dismiss()
            // The list shows when there are alerts, the empty text shows otherwise.
            if (fragment.items.size > 0) {
                fragment.mainActivity.hideAlertsBadge()
                val binding = fragment.binding
                binding.alertRecyclerView.visibility = View.VISIBLE
                binding.txtNoRecordFound.visibility = View.GONE
                // A new adapter is built on every update over fragment.items and is stored on the
                // fragment as well as on the RecyclerView.
                val alertAdapter = AlertAdapter(fragment.requireActivity(), fragment.items, AlertActionsListener(fragment))
                fragment.adapter = alertAdapter
                binding.alertRecyclerView.adapter = alertAdapter
            } else {
                fragment.mainActivity.hideAlertsBadge()
                fragment.binding.alertRecyclerView.visibility = View.GONE
                fragment.binding.txtNoRecordFound.visibility = View.VISIBLE
            }
        }
    }

    private fun onChangedHistoryList(fragment: HistoryFragment, dataList: List<HistoryResult>?) {
        // A null value clears historyData, which sends control to the run block at the end that
        // clears the map and shows the no-history alert.
        fragment.historyData = dataList as ArrayList<HistoryResult>?
        val historyItems = fragment.historyItems
        if (historyItems != null) {
            historyItems.clear()
        }
        fragment.historyData?.let { data ->
            // Keeps only the first entry of each hour of the day
            val isExist = ArrayList<String>()
            for (i in 0 until data.size) {
                val displayTime = fragment.historyData!![i].trackingHistory!!.deviceTime
                var str = ""
                // The pattern needs milliseconds, so a time without a dot gets .000 appended; for
                // example, one ending T09:15:00 becomes T09:15:00.000. A null time becomes .000,
                // which fails to parse and is caught below.
                val strReplace = if (displayTime.orEmpty().indexOf(".") < 0) "${displayTime.orEmpty()}.000" else displayTime
                try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
                    val parsedDate = sdf.parse(strReplace)
                    val calendar = Calendar.getInstance()
                    calendar.setTime(parsedDate)
                    str = calendar.get(11).toString()
                } catch (e: ParseException) {
                    println("ERROR: Cannot parse \"$strReplace\"")
                    // Each unreadable time keeps its entry under a key of its own.
                    str = strReplace.toString()
                }
                // A linear search over the keys seen so far keeps the first entry per key in list
                // order; entries at 09:15 and 09:40 share an hour key, so only the 09:15 one is
                // added.
                if (isExist.indexOf(str) < 0) {
                    isExist.add(str)
                    val historyItems2 = fragment.historyItems
                    historyItems2?.add(fragment.historyData!![i])
                }
            }
            val controller = fragment.mapController
            controller?.clear()
            val items = fragment.historyItems
            if (items != null) {
                for (index in 0 until items.size) {
                    val result = fragment.historyItems!![index]
                    // Each marker icon is a view inflated without a parent, with its time text set
                    // from displayTime and then rendered to a bitmap. The !! operators require a
                    // bitmap and both geoCode coordinates.
                    val inflate = (fragment.context as Activity).layoutInflater
                        .inflate(R.layout.alert_map_marker, null as ViewGroup?)
                    inflate.findViewById<TextView>(R.id.txt_time)!!.text = formatDayTime(result.displayTime)
                    val bitmapFromView = captureViewBitmap(fragment.requireContext(), inflate)
                    val latLng = LatLng(result.geoCode?.latitude!!, result.geoCode?.longitude!!)
                    val markerOptions = MarkerOptions().apply {
                        position(latLng)
                        icon(BitmapDescriptorFactory.fromBitmap(bitmapFromView!!))
                    }
                    val addMarker = fragment.mapController?.addMarker(markerOptions)
                    // The tag is the entry's position in historyItems, so a marker can be matched
                    // back to its entry.
                    addMarker?.tag = index
                    fragment.boundsBuilder.include(markerOptions.position)
                    // This runs only on the last marker of a pending reload. The camera fits every
                    // included position with 200 px padding, the fragment becomes the marker click
                    // handler, and the flag is cleared so later updates leave the camera where it
                    // is.
                    if (fragment.reloadPending && fragment.historyItems?.size!! - 1 == index) {
                        if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing()) MapDialogs.dialog?.dismiss()
                        fragment.mapController?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(fragment.boundsBuilder.build(), 200)
                        )
                        fragment.mapController?.setOnMarkerClickListener(fragment)
                        fragment.reloadPending = false
                    }
                }
                if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing()) {
                    MapDialogs.dialog?.dismiss()
                }
            } else {
                // This is reached only when historyItems is null; any open dialog is replaced by
                // the no-history alert.
                MapDialogs.dismissDialog()
                MapDialogs.showAlert(
                    fragment.requireContext(),
                    null,
                    fragment.getString(R.string.no_history_data),
                    fragment.getString(R.string.ok),
                    null as String?,
                    null,
                    null
                )
            }
            if (MapDialogs.dialog != null && MapDialogs.dialog!!.isShowing()) {
                MapDialogs.dialog?.dismiss()
            }
        } ?: run {
            // With no history data, the map is emptied and the same no-history alert is shown.
            fragment.mapController?.clear()
            MapDialogs.dismissDialog()
            MapDialogs.showAlert(
                fragment.requireContext(),
                null,
                fragment.getString(R.string.no_history_data),
                fragment.getString(R.string.ok),
                null as String?,
                null,
                null
            )
        }
    }
}
