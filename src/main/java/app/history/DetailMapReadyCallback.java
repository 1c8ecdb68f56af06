/*
 * Map-ready handler for DeviceDetailFragment. It stores the map, applies the saved map type, and
 * only then starts observing the fragment's device data with the device-detail kind of
 * FragmentDataObserver, whose updates draw on the stored map.
 */
package app.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs once the map is ready and stores it in the fragment before anything else uses it.
 */
public final class DetailMapReadyCallback implements OnMapReadyCallback {

    public final DeviceDetailFragment owner;

    @Override
    public final void onMapReady(GoogleMap map) {
        DeviceDetailFragment deviceDetailFragment = this.owner;
        // Throws NullPointerException if the owner is null.
        Intrinsics.checkNotNullParameter(deviceDetailFragment, "this$0");
        deviceDetailFragment.gMap = map;
        // The preferences file is named pocketFinder and opened private to the app; requireContext
        // throws if the fragment is detached.
        SharedPreferences prefs = deviceDetailFragment.requireContext().getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…r\", Context.MODE_PRIVATE)");

        // The map type comes from the "maptype" preference, which falls back to hybrid when unset.
        map.setMapType(prefs.getInt("maptype", GoogleMap.MAP_TYPE_HYBRID));
        // This must follow the assignment above, since the observer's work relies on gMap
        // being set.
        deviceDetailFragment.getDeviceLiveData().observe(deviceDetailFragment.getViewLifecycleOwner(), new FragmentDataObserver(deviceDetailFragment, FragmentDataObserver.KIND_DEVICE_DETAIL));
    }

    public DetailMapReadyCallback(DeviceDetailFragment deviceDetailFragment){
        this.owner = deviceDetailFragment;
    }
}
