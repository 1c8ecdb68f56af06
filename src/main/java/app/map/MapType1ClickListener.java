package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.databinding.MapOptionsBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class MapType1ClickListener implements View.OnClickListener {
    public final Context context;
    public final MapOptionsBinding viewBinding;
    public final Function0 callback;

    public MapType1ClickListener(Context context, MapOptionsBinding viewBinding, Function0 callback) {
        this.context = context;
        this.viewBinding = viewBinding;
        this.callback = callback;
    }

    /**
     * Choosing the map type that is already stored does nothing: no reapply and no callback. A
     * missing "maptype" key counts as 4, not 1.
     */
    @Override
    public final void onClick(View view) {
        Context context = this.context;
        MapOptionsBinding viewBinding = this.viewBinding;
        Function0 callback = this.callback;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
        SharedPreferences sharedPreferences = context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…r\", Context.MODE_PRIVATE)");
        // The stored value is read here only to detect a change.
        if(!(sharedPreferences.getInt("maptype", 4) == 1)) {
            MapDialogs.helper.updateMapTypeButtons(context, viewBinding, 1);
            if(callback != null) {
                callback.invoke();
            }
        }
    }
}
