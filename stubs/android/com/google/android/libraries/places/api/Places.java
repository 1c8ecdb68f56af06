/*
 * Stand-in for Google Places (com.google.android.libraries.places). Places' answers come from
 * Google's servers, which this host cannot reach: this client answers from the small place list
 * below, matching the typed text against each place's name and address.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Arrays;
import java.util.List;

public final class Places {
    /** The places this stand-in knows: id, name, address, latitude, longitude. */
    public static final List<Place> PLACES = Arrays.asList(
            new Place("p1", "City Hall", "1 Main Street, Springfield, IL 62701, USA", new LatLng(39.8017, -89.6436)),
            new Place("p2", "Central Park", "5th Avenue, New York, NY 10022, USA", new LatLng(40.7829, -73.9654)),
            new Place("p3", "Union Station", "800 N Alameda Street, Los Angeles, CA 90012, USA", new LatLng(34.0562, -118.2365)),
            new Place("p4", "Pike Place Market", "85 Pike Street, Seattle, WA 98101, USA", new LatLng(47.6097, -122.3422)),
            new Place("p5", "Lincoln Elementary School", "200 Oak Avenue, Springfield, IL 62704, USA", new LatLng(39.7884, -89.6702)));

    private static boolean initialized;

    private Places() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Both arguments are ignored and only the flag is set, where Places uses the key to reach its
     * servers.
     */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient();
    }
}
