/*
 * Holds the coordinates and a context; run fills addresses with at most one Geocoder result.
 */
package geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/**
 * Reverse-geocodes one point off the main thread; the result is left in addresses.
 */
public final class AddressLookupTask implements Runnable {
    public final Double longitude;
    public final Double latitude;
    public final Context context;
    /**
     * Stays null until run has finished, and also stays null if the lookup throws; another thread
     * should read it only after run has ended.
     */
    public List<Address> addresses;

    public AddressLookupTask(Double longitude, Double latitude, Context context) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The constructor takes longitude first, but getFromLocation takes latitude first.
            addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
