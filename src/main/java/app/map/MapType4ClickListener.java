package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.databinding.MapOptionsBinding;

import n1.p_2;

import y7.a_2;

public final class MapType4ClickListener implements View.OnClickListener {
    public final Context context;
    public final MapOptionsBinding viewBinding;
    public final a_2 callback;

    public MapType4ClickListener(Context context, MapOptionsBinding viewBinding, a_2 callback) {
        this.context = context;
        this.viewBinding = viewBinding;
        this.callback = callback;
    }

    /**
     * A missing "maptype" key counts as 4. On a fresh store this click is therefore a no-op until
     * another type has been saved.
     */
    @Override
    public final void onClick(View view) {
        Context context = this.context;
        MapOptionsBinding viewBinding = this.viewBinding;
        a_2 callback = this.callback;
        p_2.n(context, "$context");
        p_2.n(viewBinding, "$viewBinding");
        SharedPreferences sharedPreferences = context.getSharedPreferences("pocketFinder", Context.MODE_PRIVATE);
        p_2.m(sharedPreferences, "context.getSharedPrefere…r\", Context.MODE_PRIVATE)");
        // Only a real change reapplies the type and runs the callback.
        if(!(sharedPreferences.getInt("maptype", 4) == 4)) {
            MapDialogs.helper.applyMapType(context, viewBinding, 4);
            if(callback != null) {
                callback.a();
            }
        }
    }
}
