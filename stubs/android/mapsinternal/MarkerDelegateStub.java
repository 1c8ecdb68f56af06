/*
 * Stand-in for Google Maps' internal marker delegate (play-services-maps): the binder through which
 * the map's internal listeners read a marker.
 */
package mapsinternal;

import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.Marker;

public final class MarkerDelegateStub extends Binder {
    private final Marker marker;

    public MarkerDelegateStub(Marker marker) {
        this.marker = marker;
    }

    public static MarkerDelegateStub asInterface(IBinder binder) {
        return (MarkerDelegateStub) binder;
    }

    public IObjectWrapper getTag() {
        return ObjectWrapper.wrap(marker.getTag());
    }
}
