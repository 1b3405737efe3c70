// Stand-in for the Google Places SDK (not served here): the kinds of place a query may return.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS
}
