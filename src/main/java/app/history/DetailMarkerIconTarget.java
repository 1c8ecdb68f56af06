/*
 * Glide target that turns a device icon into a map marker for DeviceDetailFragment. The position
 * is captured when the load is requested, so the marker lands where the device was at that
 * emission. onResourceReady draws the icon into a new padded bitmap, replaces everything on the
 * fragment's map with that one marker and animates the camera to it. It needs gMap, which
 * DetailMapReadyCallback sets. onLoadCleared does nothing, because the loaded bitmap is only read
 * while onResourceReady runs and the marker uses the new copy.
 */
package app.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sylerix.pocketfinder.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts the loaded bitmap on a rounded background, adds it as a marker at position, then moves the
 * camera there.
 */
public final class DetailMarkerIconTarget extends CustomTarget<Bitmap> {
    public final DeviceDetailFragment owner;
    public final LatLng position;

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Context context = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Adds 6 px of padding on each side. For example, a 48×48 icon becomes 60×60 and is drawn
        // at (6, 6).
        int paddedWidth = width + 12;
        int paddedHeight = height + 12;
        // The output keeps the source bitmap's pixel config.
        Bitmap outputBitmap = Bitmap.createBitmap(paddedWidth, paddedHeight, bitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        // The rounded rectangle spans the whole padded bitmap, so the 6 px border around the icon
        // shows the background color.
        RectF localRectF = new RectF(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight());
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.colorSecondaryContainer));
        // The corner radius is 20 px on both axes.
        canvas.drawRoundRect(localRectF, 20.0f, 20.0f, paint);
        canvas.drawBitmap(bitmap, (float) 6, (float) 6, paint);

        MarkerOptions startMarkerOptions = new MarkerOptions();
        startMarkerOptions.position(this.position);
        startMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(outputBitmap));
        // The marker is added before the camera moves. Both steps need gMap to be set.
        GoogleMap mapController = this.owner.gMap;
        if (mapController != null) {
            // The map shows this device's one marker: a marker from an earlier answer goes first.
            mapController.clear();
            mapController.addMarker(startMarkerOptions);
            // Zoom level 16, centred on the marker's position.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(this.position, 16.0f);
            GoogleMap currentMap = this.owner.gMap;
            // The map is read again here. A null map at either point ends without a normal return.
            if (currentMap != null) {
                // animateCamera moves the view smoothly to the target instead of jumping there.
                currentMap.animateCamera(cu);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("gMap");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gMap");
            throw null;
        }
    }

    public DetailMarkerIconTarget(DeviceDetailFragment deviceDetailFragment, LatLng position) {
        this.owner = deviceDetailFragment;
        this.position = position;
    }
}
