/*
 * Stand-in for Google's fused location (com.google.android.gms:play-services-location). The real
 * provider runs inside the Google Play services app, which this host does not have.
 */
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
