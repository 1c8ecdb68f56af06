/*
 * Runs once the Google map is ready. It hands the map to the alert fragment, applies the map type
 * saved in the app's private preferences, and only then starts observing the fragment's alerts
 * LiveData, so alert results are drawn after the map exists. The fragment's mainActivity must
 * already be set at this point, or an uninitialized-property exception is thrown.
 */
package app.history;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class AlertMapReadyCallback implements OnMapReadyCallback {
    public final AlertMapFragment mapFragment;

    public AlertMapReadyCallback(AlertMapFragment alertMapFragment) {
        this.mapFragment = alertMapFragment;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        AlertMapFragment fragment = this.mapFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The map must be stored first, because each branch below reads it back through
        // getMapManager.
        fragment.setMapManager(map);
        Context context = fragment.mainActivity;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026r\", Context.MODE_PRIVATE)");
            // With no saved value this defaults to hybrid. Any other stored type, such as terrain,
            // matches no branch and leaves the map's current type unchanged.
            int mapType = sharedPreferences.getInt("maptype", GoogleMap.MAP_TYPE_HYBRID);
            if (mapType == GoogleMap.MAP_TYPE_NORMAL) {
                GoogleMap map2 = fragment.getMapManager();
                if (map2 != null) {
                    map2.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            } else if (mapType == GoogleMap.MAP_TYPE_SATELLITE) {
                GoogleMap map3 = fragment.getMapManager();
                if (map3 != null) {
                    map3.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
            } else if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
                GoogleMap map4 = fragment.getMapManager();
                if (map4 != null) {
                    map4.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            }
            // The observer is tied to the fragment's lifecycle and stops receiving updates when
            // that lifecycle is destroyed.
            fragment.getAlertsLiveData().observe(fragment, new FragmentDataObserver(fragment, FragmentDataObserver.KIND_HISTORY_RESULTS));
            return;
        }
        // This helper always throws, so the following line is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }
}
