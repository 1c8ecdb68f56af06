package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sylerix.pocketfinder.R;

public final class MarkerIconTarget2 extends e2.c_2 {
    public final DeviceMapFragment fragment;
    public final int index;
    public final LatLng location;

    public MarkerIconTarget2(DeviceMapFragment deviceMapFragment, LatLng latLng, int i) {
        this.fragment = deviceMapFragment;
        this.location = latLng;
        this.index = i;
    }

    @Override
    public void d(Object obj, f2.b_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Draws the icon on a rounded background with a 6px border
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + 12, bitmap.getHeight() + 12, bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        RectF rectF = new RectF(0.0f, 0.0f, createBitmap.getWidth(), createBitmap.getHeight());
        Paint paint = new Paint();
        Object lock = a0.a_2.a;
        paint.setColor(a0.a_2.d.a(requireContext, R.color.colorSecondaryContainer));
        canvas.drawRoundRect(rectF, 20.0f, 20.0f, paint);
        canvas.drawBitmap(bitmap, 6.0f, 6.0f, paint);
        y3.d markerOptions = new y3.d();
        markerOptions.c(this.location);
        markerOptions.s = n1.p_2.z(createBitmap);
        w3.a_2 map = this.fragment.map;
        y3.c_2 marker = map == null ? null : map.b(markerOptions);
        if (marker != null) {
            marker.c(this.index);
        }
        this.fragment.boundsBuilder.b(markerOptions.p);
        // After the last marker, fit the camera to all markers
        if (this.index == this.fragment.devicesMapList.size() - 1) {
            LatLngBounds build = this.fragment.boundsBuilder.a();
            int i2 = this.fragment.getResources().getDisplayMetrics().widthPixels;
            int i3 = this.fragment.getResources().getDisplayMetrics().heightPixels;
            int i4 = (int) (i2 * 0.12d);
            w3.a_2 mapController = this.fragment.map;
            if (mapController == null) {
                return;
            }
            androidx.lifecycle.p_2 cameraUpdate;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                cameraUpdate = new androidx.lifecycle.p_2(l3.a_2.K().w(build, i2, i3, i4));
            } catch (RemoteException e) {
                throw new y3.f_2(e);
            }
            mapController.c(cameraUpdate);
        }
    }

    @Override
    public void h(Drawable drawable) {
    }
}
