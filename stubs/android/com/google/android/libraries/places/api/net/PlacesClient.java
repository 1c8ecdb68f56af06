/* Stand-in for Google Places' client (com.google.android.libraries.places): see Places. */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {
    /** Places whose name or address holds the query, ignoring case. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> found = new ArrayList<>();
        for (Place place : Places.PLACES) {
            String text = (place.getName() + ", " + place.getAddress()).toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && text.contains(query)) {
                found.add(new AutocompletePrediction(place));
            }
        }
        // Returned already complete, where Places completes it after a server reply.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : Places.PLACES) {
            if (place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        // An unknown id fails with IllegalArgumentException here; Places fails with an
        // ApiException.
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId()));
    }
}
