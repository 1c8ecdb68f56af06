package app.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLng;
import com.sylerix.pocketfinder.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts the loaded bitmap on a rounded background, adds it as a marker at position, then moves the
 * camera there.
 */
public final class MarkerIconTarget extends e2.c_2 {
    public final DeviceDetailFragment owner;
    public final LatLng position;

    @Override
    public void h(Drawable drawable) {
    }

    @Override
    public void d(Object obj, f2.b_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Context context = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Adds 6 px of padding on each side. For example, a 48×48 icon becomes 60×60 and is drawn
        // at (6, 6).
        int paddedWidth = width + 12;
        int paddedHeight = height + 12;
        Bitmap outputBitmap = Bitmap.createBitmap(paddedWidth, paddedHeight, bitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        RectF localRectF = new RectF(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight());
        Paint paint = new Paint();
        paint.setColor(a0.a_2.d.a(context, R.color.colorSecondaryContainer));
        // The corner radius is 20 px on both axes.
        canvas.drawRoundRect(localRectF, 20.0f, 20.0f, paint);
        canvas.drawBitmap(bitmap, (float) 6, (float) 6, paint);

        y3.d startMarkerOptions = new y3.d();
        startMarkerOptions.c(this.position);
        startMarkerOptions.s = p_2.z(outputBitmap);
        // The marker is added before the camera moves. Both steps need mapController to be set.
        w3.a_2 mapController = this.owner.mapController;
        if (mapController != null) {
            mapController.b(startMarkerOptions);
            androidx.lifecycle.p_2 cu = l3.a_2.y(this.position, 16.0f);
            w3.a_2 currentMap = this.owner.mapController;
            // The map is read again here. A null map at either point ends without a normal return.
            if (currentMap != null) {
                currentMap.e(cu);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("gMap");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gMap");
            throw null;
        }
    }

    public MarkerIconTarget(DeviceDetailFragment deviceDetailFragment, LatLng latLng) {
        this.owner = deviceDetailFragment;
        this.position = latLng;
    }
}
