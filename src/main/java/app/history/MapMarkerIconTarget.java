/*
 * Receives a bitmap loaded by Glide and turns it into a map marker for one device. The bitmap is
 * framed on a rounded card, added to the fragment's map at location and tagged with its index. Its
 * position is then added to the fragment's shared boundsBuilder. When the target for the last
 * index in devicesMapList gets its image, the camera is fitted to the bounds collected so far.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sylerix.pocketfinder.R;

public final class MapMarkerIconTarget extends CustomTarget<Bitmap> {
    public final MapsFragment fragment;
    /**
     * This device's position in fragment.devicesMapList. It is stored as the marker tag and
     * compared with the list's last index.
     */
    public final int index;
    public final LatLng location;

    public MapMarkerIconTarget(MapsFragment fragment, LatLng location, int index) {
        this.fragment = fragment;
        this.location = location;
        this.index = index;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Draws the icon on a rounded background with a 6px border
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + 12, bitmap.getHeight() + 12, bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        RectF rectF = new RectF(0.0f, 0.0f, createBitmap.getWidth(), createBitmap.getHeight());
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(requireContext, R.color.colorSecondaryContainer));
        canvas.drawRoundRect(rectF, 20.0f, 20.0f, paint);
        // Example: a 48x48 icon gets a 60x60 bitmap and is drawn at (6, 6), leaving a 6px frame of
        // background colour on every side.
        canvas.drawBitmap(bitmap, 6.0f, 6.0f, paint);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(this.location);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createBitmap));
        GoogleMap map = this.fragment.map;
        // With no map yet, no marker is added, but the position still goes into the bounds below.
        Marker marker = map == null ? null : map.addMarker(markerOptions);
        if (marker != null) {
            marker.setTag(this.index);
        }
        this.fragment.boundsBuilder.include(markerOptions.getPosition());
        // After the last marker, fit the camera to all markers
        if (this.index == this.fragment.devicesMapList.size() - 1) {
            // build() throws if no point was included; one is always included just above.
            LatLngBounds build = this.fragment.boundsBuilder.build();
            int i2 = this.fragment.getResources().getDisplayMetrics().widthPixels;
            int i3 = this.fragment.getResources().getDisplayMetrics().heightPixels;
            // The padding is 12% of the screen width, truncated: a 1080px-wide screen gives 129px.
            int i4 = (int) (i2 * 0.12d);
            GoogleMap mapController = this.fragment.map;
            if (mapController == null) {
                return;
            }
            // The bounds are fitted into a viewport the size of the whole display, as given by the
            // display metrics.
            mapController.moveCamera(CameraUpdateFactory.newLatLngBounds(build, i2, i3, i4));
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
