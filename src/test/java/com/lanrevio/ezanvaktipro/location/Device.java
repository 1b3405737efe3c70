/*
 * Sets up the simulated device for the location tests through Robolectric shadows. It grants
 * location permissions, turns on the GPS and network providers, optionally gives both the same
 * last fix, and decides what the geocoder answers. Tests call grantLocation and fixAt or
 * providersOn before launching an activity, and set TestGeocoder.address beforehand. waitFor then
 * runs the main looper while background work finishes. Because the geocoder address is static, it
 * is shared by every instance and lasts until a test changes it.
 */
package com.lanrevio.ezanvaktipro.location;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** The device as the location tests set it up: permissions, a location fix and what the geocoder answers. */
final class Device {

    /**
     * The Ankara fix coordinates, which the cankaya() address also carries, so the fix and the
     * address agree.
     */
    static final double ANKARA_LAT = 39.9179;
    static final double ANKARA_LNG = 32.8627;

    private Device() {
    }

    static void grantLocation() {
        // Grants both fine and coarse location to the application shadow, so runtime permission
        // checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** GPS and network on, with no fix yet. */
    static void providersOn() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are enabled but no last-known location is set, so a request for the last
        // fix gets none.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** GPS and network on, both with the same last fix. */
    static void fixAt(double lat, double lng) {
        providersOn();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            // The fix is stamped with the current time, so its age is close to zero.
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    /** The address the geocoder gives for Çankaya, Ankara. */
    static Address cankaya() {
        Address a = new Address(new Locale("tr", "TR"));
        a.setCountryCode("TR");
        a.setCountryName("Türkiye");
        a.setAdminArea("Ankara");
        a.setSubAdminArea("Çankaya");
        a.setSubLocality("Kızılay");
        a.setLatitude(ANKARA_LAT);
        a.setLongitude(ANKARA_LNG);
        return a;
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 s of real time, not looper time; past it the test fails with "timed
        // out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances the main looper by 100 ms so posted and delayed callbacks run, then sleeps
            // briefly so background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Drains whatever the last pass posted. If the condition already holds on entry, this is
        // the only looper work done, which is why waitFor(() -> true) just idles once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's geocoder: answers the test's address, or nothing when none is set. */
    @Implements(Geocoder.class)
    public static class TestGeocoder {
        /**
         * Shared by every geocoder instance; null means the geocoder finds nothing.
         */
        static Address address;

        @Implementation
        protected static boolean isPresent() {
            // Reports the geocoder as available, so code that checks isPresent goes on to the
            // lookup.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults, so any fix yields the single test address.
            return address == null ? Collections.emptyList() : Collections.singletonList(address);
        }
    }
}
