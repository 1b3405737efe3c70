// Stand-in for the Google Places SDK (not served here): the client asks the Places web service at the places.url setting.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        // No check is made: the SDK throws IllegalStateException when Places was not initialized,
        // while this client just carries a null key.
        return new PlacesClient.WebClient(System.getProperty("places.url", "https://maps.googleapis.com/maps/api/place/"), apiKey);
    }
}
