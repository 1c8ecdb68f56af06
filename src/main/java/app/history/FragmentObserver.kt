/*
 * Reacts to observed changes for one of two fragments, chosen by kind: a new mode for the detail
 * screen either shows and wires its bottom sheet or hides it, and a new device list redraws the
 * map. The fragment is held as Any and cast inside onChanged, so a kind that does not match the
 * fragment's real class throws ClassCastException. For the map, this code adds no markers itself.
 * It resets and fills the bounds builder, then hands each device's picture request to
 * MapMarkerIconTarget along with that device's position and index.
 */
package app.history

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.callbacks.DeviceInfoWindowClickListener
import app.map.MapDialogs
import app.model.DeviceTrackingGroup
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior

// kind 0 observes the detail screen's mode, any other kind observes the list of tracked devices for the map
class FragmentObserver(fragment: Fragment, val kind: Int) : Observer<Any?> {
    val target: Any = fragment

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as DeviceDetailFragment
                val mode = t as Int?
                if (mode == null || mode != 3) {
                    fragment.detailBinding.root.visibility = View.VISIBLE
                    fragment.detailBinding.txtNotificationBody.setOnClickListener(fragment)
                    fragment.detailBinding.fab.setOnClickListener(fragment)
                    fragment.detailBinding.txtPushAlert.setOnClickListener(fragment)
                    fragment.detailBinding.txtRenameZoneSize.setOnClickListener(fragment)
                    fragment.detailBinding.txtRenameZoneAddress.setOnClickListener(fragment)
                    fragment.detailBinding.txtRenameZone4.setOnClickListener(fragment)
                    fragment.detailBinding.btnMapOption.setOnClickListener(fragment)
                    fragment.detailBinding.txtNotifiedTo.setOnClickListener(fragment)
                    // The behavior is taken from the root again on every non-3 update, and one
                    // more SheetStateListener is added each time.
                    fragment.bottomSheet = BottomSheetBehavior.from(fragment.detailBinding.root)
                    // The peek height is 100 dp converted to pixels: at density 2.0 that is 200
                    // px, and at 1.5 it is 150 px.
                    fragment.bottomSheet?.setPeekHeight(
                        (100 * fragment.requireContext().resources.displayMetrics.density).toInt()
                    )

                    fragment.bottomSheet?.addBottomSheetCallback(
                        SheetStateListener(fragment)
                    )
                    fragment.updateMapMargins()
                } else {
                    fragment.detailBinding.root.visibility = View.GONE
                    // All four margins of the inner container are reset to 0 while the sheet is
                    // gone.
                    val searchParams = fragment.detailBinding.fragmentContainerView2.layoutParams
                            as ViewGroup.MarginLayoutParams
                    searchParams.setMargins(0, 0, 0, 0)
                    fragment.detailBinding.fragmentContainerView2.layoutParams = searchParams
                }
            }
            else -> {
                val fragment = target as MapsFragment
                // This is an unchecked cast, so a list of another element type only fails later,
                // when an element is read as DeviceTrackingGroup.
                val list = t as ArrayList<DeviceTrackingGroup>
                fragment.devicesMapList = list
                // A dialog still showing from the shared MapDialogs holder is closed before the
                // map is redrawn.
                MapDialogs.dialog?.apply { if (isShowing) MapDialogs.dialog?.dismiss() }
                // Clearing the map and starting a new builder means markers and positions from the
                // previous list neither stay on the map nor widen the new bounds.
                fragment.map?.clear()
                fragment.boundsBuilder = LatLngBounds.Builder()
                val listSize: Int = fragment.devicesMapList.size
                for (i in 0 until listSize) {
                    // Each entry needs a geoCode with non-null latitude and longitude; otherwise
                    // !! throws NullPointerException and the remaining entries are not processed.
                    val location = LatLng(
                        fragment.devicesMapList[i].geoCode?.latitude!!,
                        fragment.devicesMapList[i].geoCode?.longitude!!
                    )
                    // In the bounds before any picture arrives, so the fit after the last index
                    // covers every device.
                    fragment.boundsBuilder.include(location)
                    // The bitmap is center-cropped and then given corners with a 20-pixel radius.
                    // Glide.with(fragment) ties the asynchronous load to the fragment's lifecycle.
                    val request = Glide.with(fragment)
                        .asBitmap().load(
                            "https://www.tracker.example/userImages/" + fragment.devicesMapList[i].device?.icon + "_lrg.jpg"
                        )
                        .transform(CenterCrop(), RoundedCorners(20))
                    request.into(MapMarkerIconTarget(fragment, location, i))
                }
                fragment.map?.setInfoWindowAdapter(DeviceInfoWindowAdapter(fragment))
                fragment.map?.let {
                    val infoWindowClickListener = DeviceInfoWindowClickListener(fragment, 9)
                    it.setOnInfoWindowClickListener(infoWindowClickListener)
                }
            }
        }
    }
}
