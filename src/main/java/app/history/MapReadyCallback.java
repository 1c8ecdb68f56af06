package app.history;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final AlertMapFragment mapFragment;

    public MapReadyCallback(AlertMapFragment alertMapFragment) {
        this.mapFragment = alertMapFragment;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        AlertMapFragment this$0 = this.mapFragment;
        int i = AlertMapFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setMapManager(map);
        Context context = this$0.mainActivity;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pocketFinder", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026r\", Context.MODE_PRIVATE)");
            int i2 = sharedPreferences.getInt("maptype", 4);
            if (i2 == 1) {
                GoogleMap map2 = this$0.getMapManager();
                if (map2 != null) {
                    map2.setMapType(1);
                }
            } else if (i2 == 2) {
                GoogleMap map3 = this$0.getMapManager();
                if (map3 != null) {
                    map3.setMapType(2);
                }
            } else if (i2 == 4) {
                GoogleMap map4 = this$0.getMapManager();
                if (map4 != null) {
                    map4.setMapType(4);
                }
            }
            this$0.getAlertsLiveData().observe(this$0, new FragmentObserver2(this$0, 1));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }
}
