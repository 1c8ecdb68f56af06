/* Stand-in for Google Places' AutocompleteSessionToken (com.google.android.libraries.places). */
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {
    private AutocompleteSessionToken() {
    }

    /**
     * Holds no id here, unlike Places, whose tokens each carry a random UUID.
     */
    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
