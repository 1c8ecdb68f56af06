/*
 * Joins an info-window click stub with a callback object that is made from the fragment once, at
 * construction.
 */
package app.callbacks

import androidx.fragment.app.Fragment
import app.maps.OnInfoWindowClickStub
import callbacks.FragmentCallback
import mapsapi.MapCallbackHolder

/**
 * The info-window click listener the map tab hands its map: the map delivers the click to
 * OnInfoWindowClickStub, which opens the tapped device from this listener's fragment.
 */
class DeviceInfoWindowClickListener(fragment: Fragment, val kind: Int) : OnInfoWindowClickStub(), MapCallbackHolder {
    private val callback = FragmentCallback(fragment)

    /**
     * Always returns that same FragmentCallback instance.
     */
    override fun getListener(): Any = callback
}
