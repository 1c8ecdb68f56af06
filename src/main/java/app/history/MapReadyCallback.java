package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class MapReadyCallback implements w3.c_2 {
    public final AlertMapFragment mapFragment;

    public MapReadyCallback(AlertMapFragment alertMapFragment) {
        this.mapFragment = alertMapFragment;
    }

    @Override
    public final void e(w3.a_2 map) {
        AlertMapFragment this$0 = this.mapFragment;
        int i = AlertMapFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.mapManager = map;
        Context context = this$0.mainActivity;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pocketFinder", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026r\", Context.MODE_PRIVATE)");
            int i2 = sharedPreferences.getInt("maptype", 4);
            if (i2 == 1) {
                w3.a_2 map2 = this$0.mapManager;
                if (map2 != null) {
                    map2.g(1);
                }
            } else if (i2 == 2) {
                w3.a_2 map3 = this$0.mapManager;
                if (map3 != null) {
                    map3.g(2);
                }
            } else if (i2 == 4) {
                w3.a_2 map4 = this$0.mapManager;
                if (map4 != null) {
                    map4.g(4);
                }
            }
            this$0.alertsLiveData.e(this$0, new FragmentObserver2(this$0, 1));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }
}
