/* Stand-in for Google Places' AutocompletePrediction (com.google.android.libraries.places). */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final Place place;

    public AutocompletePrediction(Place place) {
        this.place = place;
    }

    public String getPlaceId() {
        return place.getId();
    }

    /**
     * Style ignored; Places applies it to the matched text.
     */
    public SpannableString getFullText(CharacterStyle style) {
        return new SpannableString(place.getName() + ", " + place.getAddress());
    }
}
