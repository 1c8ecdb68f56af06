/* Stand-in for Google Maps' MapsInitializer (play-services-maps): nothing to load on this host. */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
