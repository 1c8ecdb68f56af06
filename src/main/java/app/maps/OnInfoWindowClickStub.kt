package app.maps

import app.history.DeviceDetailFragment
import app.history.MapsFragment
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import callbacks.FragmentCallback
import com.google.android.gms.maps.internal.IOnInfoWindowClickListener
import mapsapi.MapCallbackHolder
import mapsexceptions.MapRemoteException
import mapsinternal.BinderStub
import mapsinternal.MarkerDelegateStub
import mapsinternal.ParcelHelper
import java.util.Objects
import wrappers.WrapperUtils

/** Binder stub for IOnInfoWindowClickListener. A click on a marker's info window
 * opens the detail screen of the device shown by that marker. */
abstract class OnInfoWindowClickStub : BinderStub("com.google.android.gms.maps.internal.IOnInfoWindowClickListener"),
    IOnInfoWindowClickListener {

    /**
     * Only transaction code 1 is handled; any other code returns false and nothing is read from
     * the parcel.
     */
    final override fun handleTransaction (code: Int, data: Parcel, reply: Parcel, flagsCode : Int): Boolean {
        when (code) {
            1 -> {
                val markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder())
                ParcelHelper.enforceNoDataAvail(data)
                val listener = (this as MapCallbackHolder).listener
                Objects.requireNonNull(markerDelegate, "null reference")
                val targetFragment = (listener as FragmentCallback).target as MapsFragment
                // The marker's tag holds its position in devicesMapList
                val markerIndex = try {
                    WrapperUtils.unwrapValue(markerDelegate.getTag())
                } catch (e: RemoteException) {
                    throw MapRemoteException(e)
                }
                // The tag must be an Int inside devicesMapList's bounds, or the cast or the index
                // throws.
                val device = targetFragment.devicesMapList[markerIndex as Int].device
                val id = device?.deviceId
                val detailFragment: Fragment = DeviceDetailFragment()
                val bundle = Bundle()
                // A null device or deviceId throws here, before any fragment is shown.
                bundle.putInt("deviceId", id!!)
                detailFragment.arguments = bundle
                val mainActivity = targetFragment.mainActivity
                mainActivity.replaceFragment(detailFragment, targetFragment)
                // Written only after navigation has returned without throwing.
                reply.writeNoException()
                return true
            }
        }

        return false
    }

}
