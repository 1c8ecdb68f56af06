/*
 * Stand-in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps). The real map is
 * drawn by the Google Play services app, which this host (Robolectric) does not have. This one
 * keeps the map type, the camera, the markers and circles the app adds, and shows each marker and
 * the open info window as views on its frame, so that a tap on them reaches the app's listeners.
 * Each marker's view stands where its position falls through the camera (a Web-Mercator projection
 * around the camera's target at its zoom), its bottom centre on the point; the info window stands
 * just above its marker. No tiles: the map itself is a plain background.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.internal.IOnInfoWindowClickListener;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final FrameLayout frame;
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private IOnInfoWindowClickListener internalInfoWindowClickListener;
    private View infoWindow;
    private Marker infoWindowMarker;

    GoogleMap(FrameLayout frame) {
        this.frame = frame;
        frame.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> place());
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = update.zoom;
        if (update.bounds != null) {
            LatLngBounds b = update.bounds;
            double span = Math.max(b.northeast.latitude - b.southwest.latitude, b.northeast.longitude - b.southwest.longitude);
            // The zoom comes only from the wider span, without the frame's size or padding, unlike
            // Google Maps, which fits the bounds to the view; a span of 1.40625 degrees gives
            // log2(256), which is zoom 8.
            zoom = span <= 0 ? 21 : (float) Math.max(2, Math.min(21, Math.log(360 / span) / Math.log(2)));
        }
        cameraPosition = new CameraPosition(update.target, zoom);
        place();
    }

    public void animateCamera(CameraUpdate update) {
        // Moves at once, unlike Google Maps, which animates the camera over time.
        moveCamera(update);
    }

    /**
     * Google Maps' GoogleMap has no such list; here it holds the markers added, in order, and
     * clear empties it.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Circle> getCircles() {
        return circles;
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(frame.getContext());
        if (options.getIcon() != null) {
            view.setImageBitmap(options.getIcon().bitmap);
        } else {
            view.setImageResource(android.R.drawable.ic_menu_mylocation);
        }
        Marker[] holder = new Marker[1];
        Marker marker = new Marker(options, view, () -> showInfoWindow(holder[0]), this::place);
        holder[0] = marker;
        view.setContentDescription(options.getTitle());
        view.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
            }
        });
        frame.addView(view, new FrameLayout.LayoutParams(48, 48));
        markers.add(marker);
        place();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        // The circle is only recorded, never drawn, unlike Google Maps, which draws it on the map.
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        for (Marker marker : markers) {
            frame.removeView(marker.view);
        }
        markers.clear();
        circles.clear();
        hideInfoWindow();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /** A drag of a draggable marker to a new position, as a finger would make it. */
    public void dragMarker(Marker marker, LatLng to) {
        // Google Maps has no such call; here it is ignored when there is no drag listener or when
        // the marker is not draggable.
        if (markerDragListener == null || !marker.isDraggable()) {
            return;
        }
        markerDragListener.onMarkerDragStart(marker);
        marker.setPosition(to);
        markerDragListener.onMarkerDrag(marker);
        markerDragListener.onMarkerDragEnd(marker);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
        internalInfoWindowClickListener = null;
    }

    /** The form the map's own wrapper takes: the click goes to the binder as transaction 1. */
    public void setOnInfoWindowClickListener(IOnInfoWindowClickListener listener) {
        internalInfoWindowClickListener = listener;
        infoWindowClickListener = null;
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            frame.removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    /** Where a point falls on the frame, in pixels: x and y. */
    private float[] project(LatLng point) {
        double world = 256 * frame.getResources().getDisplayMetrics().density * Math.pow(2, cameraPosition.zoom);
        LatLng target = cameraPosition.target;
        return new float[]{
                (float) (frame.getWidth() / 2.0 + (point.longitude - target.longitude) / 360 * world),
                (float) (frame.getHeight() / 2.0 + (mercatorY(point.latitude) - mercatorY(target.latitude)) * world)};
    }

    /** The Web-Mercator y of a latitude, 0 at the top of the world and 1 at its bottom. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Stands each marker's view with its bottom centre on its position, and the info window above its marker. */
    private void place() {
        for (Marker marker : markers) {
            float[] at = project(marker.getPosition());
            marker.view.setTranslationX(at[0] - marker.view.getLayoutParams().width / 2f);
            marker.view.setTranslationY(at[1] - marker.view.getLayoutParams().height);
        }
        if (infoWindow != null) {
            infoWindow.setTranslationX(infoWindowMarker.view.getTranslationX() + (infoWindowMarker.view.getLayoutParams().width - infoWindow.getMeasuredWidth()) / 2f);
            infoWindow.setTranslationY(infoWindowMarker.view.getTranslationY() - infoWindow.getMeasuredHeight());
        }
    }

    private void showInfoWindow(Marker marker) {
        hideInfoWindow();
        View view = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (view == null && infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        // Without an adapter view, only the title is shown, unlike Google Maps' default window,
        // which adds the snippet; a marker without a title shows no window, as in Google Maps.
        if (view == null) {
            if (marker.getTitle() == null) {
                return;
            }
            TextView title = new TextView(frame.getContext());
            title.setText(marker.getTitle());
            view = title;
        }
        view.setOnClickListener(v -> clickInfoWindow(marker));
        infoWindow = view;
        infoWindowMarker = marker;
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        place();
    }

    private void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        } else if (internalInfoWindowClickListener != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeStrongBinder(marker.delegate);
                data.setDataPosition(0);
                internalInfoWindowClickListener.asBinder().transact(1, data, reply, 0);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }
}
