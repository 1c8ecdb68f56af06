/*
 * Handles the normal button of the map options. It reads "maptype" from the private "pocketFinder"
 * preferences. Unless that value is already normal, it passes GoogleMap.MAP_TYPE_NORMAL and the
 * binding to MapDialogs.helper.updateMapTypeButtons and then calls the optional callback.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import app.databinding.MapOptionsBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class NormalMapTypeClickListener implements View.OnClickListener {
    public final Context context;
    public final MapOptionsBinding viewBinding;
    public final Function0 callback;

    public NormalMapTypeClickListener(Context context, MapOptionsBinding viewBinding, Function0 callback) {
        this.context = context;
        this.viewBinding = viewBinding;
        this.callback = callback;
    }

    /**
     * Choosing the map type that is already stored does nothing: no reapply and no callback. A
     * missing "maptype" key counts as hybrid.
     */
    @Override
    public final void onClick(View view) {
        Context context = this.context;
        MapOptionsBinding viewBinding = this.viewBinding;
        Function0 callback = this.callback;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
        // The hybrid and satellite listeners read this same file and key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…r\", Context.MODE_PRIVATE)");
        // Example: on a fresh store the default 4 (hybrid) is not 1 (normal), so the first tap
        // here does run. Once 1 is stored, later taps skip both steps.
        if(!(sharedPreferences.getInt("maptype", GoogleMap.MAP_TYPE_HYBRID) == GoogleMap.MAP_TYPE_NORMAL)) {
            MapDialogs.helper.updateMapTypeButtons(context, viewBinding, GoogleMap.MAP_TYPE_NORMAL);
            // A null callback is allowed. The button update still happens without it.
            if(callback != null) {
                callback.invoke();
            }
        }
    }
}
