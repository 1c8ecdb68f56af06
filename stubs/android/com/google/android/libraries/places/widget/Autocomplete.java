/*
 * Stand-in for Google Places' autocomplete screen (com.google.android.libraries.places). Its screen
 * lives in the Places library, which is not on this host: the intent names it and no activity of
 * this app answers it.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    private Autocomplete() {
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
        }

        /**
         * The filter is ignored; Places would limit the predictions to that type.
         */
        public IntentBuilder setTypeFilter(TypeFilter filter) {
            return this;
        }

        public Intent build(Context context) {
            return new Intent("com.google.android.libraries.places.widget.AUTOCOMPLETE").putExtra("mode", mode.name());
        }
    }
}
