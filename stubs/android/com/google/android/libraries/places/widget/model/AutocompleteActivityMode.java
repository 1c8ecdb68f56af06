/* Stand-in for Google Places' AutocompleteActivityMode (com.google.android.libraries.places). */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
