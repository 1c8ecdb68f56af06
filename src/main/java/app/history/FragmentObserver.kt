package app.history

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.callbacks.DeviceLoadRunnable
import app.map.MapDialogs
import app.model.DeviceTrackingGroup
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior

// kind 0 observes the detail screen's mode, any other kind observes the list of tracked devices for the map
class FragmentObserver(fragment: Fragment, val kind: Int) : Observer<Any?> {
    val target: Any = fragment

    /**
     * Only mode 3 hides the sheet. Any other value, null included, shows the sheet and wires its
     * buttons.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val b1 = target as DeviceDetailFragment
                val mode = t as Int?
                if (mode == null || mode != 3) {
                    b1.detailBinding.root.visibility = View.VISIBLE
                    b1.detailBinding.txtNotificationBody.setOnClickListener(b1)
                    b1.detailBinding.fab.setOnClickListener(b1)
                    b1.detailBinding.txtPushAlert.setOnClickListener(b1)
                    b1.detailBinding.txtRenameZoneSize.setOnClickListener(b1)
                    b1.detailBinding.txtRenameZoneAddress.setOnClickListener(b1)
                    b1.detailBinding.txtRenameZone4.setOnClickListener(b1)
                    b1.detailBinding.btnMapOption.setOnClickListener(b1)
                    b1.detailBinding.txtNotifiedTo.setOnClickListener(b1)
                    b1.bottomSheet = BottomSheetBehavior.from(b1.detailBinding.root)
                    // The argument is 100 dp in pixels: at density 2.0 it is (100 * 2.0).toInt() =
                    // 200.
                    b1.bottomSheet?.setPeekHeight(
                        (100 * b1.requireContext().resources.displayMetrics.density).toInt()
                    )

                    b1.bottomSheet?.addBottomSheetCallback(
                        SheetStateListener(b1)
                    )
                    b1.updateMapMargins()
                } else {
                    b1.detailBinding.root.visibility = View.GONE
                    val searchParams = b1.detailBinding.fragmentContainerView2.layoutParams
                            as ViewGroup.MarginLayoutParams
                    // With the sheet gone, the map keeps no margins on any side.
                    searchParams.setMargins(0, 0, 0, 0)
                    b1.detailBinding.fragmentContainerView2.layoutParams = searchParams
                }
            }
            else -> {
                val b1 = target as MapsFragment
                // Unchecked cast: a value that is not a list throws ClassCastException here.
                val list = t as ArrayList<DeviceTrackingGroup>
                b1.devicesMapList = list
                // A still-showing shared dialog is closed before the markers are rebuilt.
                MapDialogs.dialog?.apply { if (isShowing) MapDialogs.dialog?.dismiss() }
                b1.map?.clear()
                // A fresh builder on each emission, so points from an earlier list are not kept.
                b1.boundsBuilder = LatLngBounds.Builder()
                val listSize: Int = b1.devicesMapList.size
                for (i in 0 until listSize) {
                    // Every entry needs a geoCode with both coordinates. A null throws here and
                    // stops the remaining markers.
                    val location = LatLng(
                        b1.devicesMapList[i].geoCode?.latitude!!,
                        b1.devicesMapList[i].geoCode?.longitude!!
                    )
                    // In the bounds before any picture arrives, so the fit after the last index
                    // covers every device.
                    b1.boundsBuilder.include(location)
                    val request = Glide.with(b1)
                        .asBitmap().load(
                            "https://www.tracker.example/userImages/" + b1.devicesMapList[i].device?.icon + "_lrg.jpg"
                        )
                        .transform(CenterCrop(), RoundedCorners(20))
                    // The location and list index i go with each image request.
                    request.into(MarkerIconTarget2(b1, location, i))
                }
                b1.map?.setInfoWindowAdapter(DeviceInfoWindowAdapter(b1))
                b1.map?.let {
                    val loadCallback = DeviceLoadRunnable(b1, 9)
                    it.setOnInfoWindowClickListener(loadCallback)
                }
            }
        }
    }
}
