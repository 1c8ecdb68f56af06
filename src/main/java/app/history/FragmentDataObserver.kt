/*
 * Routes LiveData emissions from four screens through one Observer, choosing the work by kind.
 * Kind 0 takes a loading flag for AlertFragment, kind 1 a history list for AlertMapFragment, kind
 * 2 a device for DeviceDetailFragment, and any other kind a device list for SearchListFragment.
 * The history branch places one bubble marker per history item that contains the fragment's
 * alertId, then fits the camera to them. The device branch fills the detail screen and hands the
 * icon to DetailMarkerIconTarget and the last location to LocationSuccessListener. The list branch
 * rebuilds the adapter and its search watcher.
 */
package app.history

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.TextInputEditText
import com.sylerix.pocketfinder.R
import com.sylerix.pocketfinder.activity.MainNavigationActivity
import com.google.android.gms.maps.CameraUpdateFactory
import app.map.MapDialogs
import app.map.captureViewBitmap
import app.map.formatTimeStamp
import app.model.DeviceTrackingGroup
import app.model.HistoryResult
import ui.adapters.DeviceSearchAdapter

// Observer shared by several fragments; kind selects which fragment's update runs.
class FragmentDataObserver(fragment: Fragment, @JvmField val kind: Int) : Observer<Any?> {
    /**
     * Stored untyped and cast back per kind, so the fragment passed in must be the type that kind
     * expects or onChanged throws ClassCastException.
     */
    @JvmField
    val target: Any = fragment

    /**
     * The emitted value is cast without checks; its type must match kind as well.
     */
    override fun onChanged(o: Any?) {
        // kind is fixed at construction, so one observer runs the same branch for every emission.
        when (kind) {
            // Only a true value redraws every row and then sets the shared loading flag back to
            // false; false is ignored.
            KIND_ALERT_LOADING -> {
                val fragment = target as AlertFragment
                val isLoading = o as Boolean
                if (isLoading) {
                    // A null adapter skips the redraw, but the loading flag is still reset;
                    // observers run on the main thread, which setValue requires.
                    fragment.adapter?.notifyItemRangeChanged(
                        0,
                        fragment.items.size
                    )
                    MainNavigationActivity.Companion.loadingLiveData.setValue(false as Boolean?)
                }
            }

            KIND_HISTORY_RESULTS -> {
                val fragment = target as AlertMapFragment
                // The list is cast to ArrayList, so a non-null list of another List type throws
                // ClassCastException here.
                val all = o as List<*>?
                fragment.historyItems = all as ArrayList<HistoryResult>?
                if (fragment.historyItems != null) {
                    // A new builder per emission keeps bounds from an earlier result from widening
                    // the camera.
                    fragment.boundsBuilder = LatLngBounds.Builder()
                    // Records whether any point went into the bounds builder.
                    var placed = false
                    run {
                        var i = 0
                        // The size is read once, so the loop bound stays fixed while markers are
                        // added.
                        val itemsSize = fragment.historyItems?.size!!
                        while (i < itemsSize) {
                            val item = fragment.historyItems?.get(i)
                            // Items with no alerts container or no alerts list are skipped.
                            if (item?.alerts != null && item.alerts?.alerts != null) {
                                val alerts = item.alerts?.alerts
                                var j = 0
                                val alertsSize = item.alerts?.alerts?.size!!
                                while (j < alertsSize) {
                                    val alert = alerts?.get(j)
                                    // Only the first alert matching alertId in each history item
                                    // gets a marker, so each item adds at most one marker.
                                    if (fragment.alertId == alert?.alertId) {
                                        val h = fragment.historyItems?.get(i)!!
                                        // A fresh bubble view is inflated for every marker; the
                                        // fragment's context must be an Activity, or the cast
                                        // throws.
                                        val bubbleLayout =
                                            (fragment.context as Activity).layoutInflater.inflate(
                                                R.layout.alert_map_marker,
                                                null
                                            )
                                        val timeText = bubbleLayout.findViewById<TextView>(R.id.txt_time)!!
                                        val cardView = bubbleLayout.findViewById<CardView>(R.id.cardView)
                                        val imageView = bubbleLayout.findViewById<ImageView>(R.id.imageView)
                                        // The bubble's label is formatTimeStamp applied to the
                                        // item's displayTime.
                                        timeText.text = formatTimeStamp(h.displayTime)
                                        // The bubble is rendered into a bitmap; a null result
                                        // throws at the non-null assertion below.
                                        val markerBitmap =
                                            captureViewBitmap(
                                                fragment.requireContext(),
                                                bubbleLayout
                                            )
                                        // A missing geoCode or coordinate throws
                                        // NullPointerException here.
                                        val latLng = LatLng(
                                            h.geoCode?.latitude!!,
                                            h.geoCode?.longitude!!
                                        )
                                        val markerOptions = MarkerOptions()
                                        markerOptions.position(latLng)
                                        markerOptions.icon(
                                            BitmapDescriptorFactory.fromBitmap(
                                                markerBitmap!!
                                            )
                                        )
                                        // A null mapManager adds no marker, yet the point still
                                        // enters the bounds and placed is set. The later camera
                                        // move and listener calls are then skipped by their own
                                        // safe calls.
                                        val marker = fragment.mapManager?.addMarker(markerOptions)
                                        // The tag is the item's index in historyItems, so a tapped
                                        // marker can be mapped back to its HistoryResult.
                                        marker?.tag = i
                                        fragment.boundsBuilder.include(markerOptions.position)
                                        placed = true
                                        // This break leaves only the inner loop; the outer loop
                                        // goes on to the next history item.
                                        break
                                    }
                                    j++
                                }
                            }
                            i++
                        }
                    }
                    // LatLngBounds.Builder.build() throws IllegalStateException when no point was
                    // included, so the camera stays where it is if no alert matches alertId.
                    if (placed) {
                        // The bounds are padded by 200 px so markers sit clear of the map edges;
                        // with one marker the bounds are that single point.
                        val cu = CameraUpdateFactory.newLatLngBounds(
                            fragment.boundsBuilder.build(),
                            200
                        )
                        fragment.mapManager?.moveCamera(cu)
                    }
                    // Called only after every marker is added and the camera has moved.
                    fragment.mapManager?.setOnMarkerClickListener(fragment)
                } else {
                    // A null list shows the no-record dialog instead of touching the map.
                    MapDialogs.showAlert(
                        fragment.requireContext(), null,
                        fragment.getString(R.string.no_recode_found),
                        fragment.getString(R.string.ok),
                        null,
                        { fragment.mainActivity.onBackPressed() }, null
                    )
                }
            }

            KIND_DEVICE_DETAIL -> {
                val fragment = target as DeviceDetailFragment
                // The emitted device is stored on the fragment before any field is read from it.
                val device = o as DeviceTrackingGroup?
                fragment.deviceTracking = device
                val binding = fragment.detailBinding
                // The fragment itself handles taps on the fab.
                binding.fab.setOnClickListener(fragment)
                // Throws NullPointerException when the device or its geoCode is null.
                val loc = LatLng(
                    device?.geoCode?.latitude!!, device?.geoCode?.longitude!!
                )
                // The marker icon is built once the image loads, at loc captured here.
                Glide.with(fragment)
                    .asBitmap().load(
                        "https://www.devices.example/userImages/" + device?.device?.icon + "_lrg.jpg"
                    )
                    .transform(CircleCrop(), RoundedCorners(20))
                    .into(DetailMarkerIconTarget(fragment, loc))
                // For example, line1 A, city B, state C and postal code D give the summary "A, B,
                // C D".
                val address = device?.address
                // Kotlin string concatenation writes a null part as the text "null".
                val text = address?.line1 + ", " +
                        address?.city + ", " +
                        address?.subdivisionState + " " +
                        address?.postalCode
                binding.summaryView.text = text
                binding.setModel(device)
                // The last location is requested only when location is enabled and fine or coarse
                // permission is granted; otherwise the row shows gps_off.
                if (fragment.mainActivity.isLocationEnabled()) {
                    // Either of the two permissions is enough to request the last location.
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // The activity-scoped overload removes the listener when that activity
                        // stops.
                        fragment.mainActivity.fusedLocationClient.lastLocation.addOnSuccessListener(
                            fragment.requireActivity(), LocationSuccessListener(fragment)
                        )
                    } else {
                        binding.txtRenameZone_.text =
                            fragment.getString(R.string.gps_off)
                    }
                } else {
                    binding.txtRenameZone_.text =
                        fragment.getString(R.string.gps_off)
                }
                // A null nickname becomes the text "null".
                fragment.mainActivity.toolbar.title =
                    device?.device?.nickName.toString()
                fragment.updateMapMargins()
            }

            else -> {
                val fragment = target as SearchListFragment
                // A null list throws at the ArrayList cast below, after the dialog and search
                // field have already been handled.
                val devices = o as List<*>?
                val dialog = MapDialogs.dialog
                // The shared dialog is closed before the list is replaced.
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                // The field is cleared while the previous watcher is still attached, so the old
                // adapter, not the new one, sees this change.
                fragment.listFragmentBinding.edtSearchInput.text?.clear()

                val adapter = DeviceSearchAdapter(
                    devices as ArrayList<DeviceTrackingGroup>,
                    DeviceSelectedListener(fragment)
                )
                fragment.listFragmentBinding.deviceRecyclerView.adapter = adapter
                // Removing the old watcher first leaves a single watcher on the field; otherwise
                // each emission would add another that filters a stale adapter.
                fragment.searchWatcher?.let { fragment.listFragmentBinding.edtSearchInput.removeTextChangedListener(it) }
                fragment.searchWatcher = SearchTextWatcher(adapter)
                fragment.listFragmentBinding.edtSearchInput.addTextChangedListener(fragment.searchWatcher)
            }
        }
    }

    companion object {
        /**
         * KIND_DEVICE_LIST is not matched by name; it and any unknown kind fall to the device list
         * branch.
         */
        internal const val KIND_ALERT_LOADING = 0
        internal const val KIND_HISTORY_RESULTS = 1
        internal const val KIND_DEVICE_DETAIL = 2
        internal const val KIND_DEVICE_LIST = 3
    }
}
