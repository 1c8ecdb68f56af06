/*
 * Stand-in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps). The real map is
 * drawn by the Google Play services app, which this host (Robolectric) does not have; this class
 * holds only what the app's code uses of it.
 */
package com.google.android.gms.maps;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;
}
