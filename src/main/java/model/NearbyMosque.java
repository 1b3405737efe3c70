/*
 * Immutable holder for one nearby mosque result: all four fields are final and set once. The
 * address stays a raw JSON element and the distance a plain string, so any conversion falls to the
 * reader.
 */
package model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;

/**
 * One mosque of the nearby search: its name, position, address text and distance from the user.
 */
public final class NearbyMosque {
    public final String name;
    public final LatLng location;
    public final JsonElement vicinity;
    public final String distance;

    public NearbyMosque(String name, LatLng location, JsonElement vicinity, String distance) {
        this.name = name;
        this.location = location;
        this.vicinity = vicinity;
        this.distance = distance;
    }
}
