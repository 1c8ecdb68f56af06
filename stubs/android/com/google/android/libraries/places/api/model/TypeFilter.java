/* Stand-in for Google Places' TypeFilter (com.google.android.libraries.places). */
package com.google.android.libraries.places.api.model;

public enum TypeFilter { ADDRESS, ESTABLISHMENT, REGIONS, CITIES }
