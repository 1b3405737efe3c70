package compass;

/**
 * Receives the device azimuth from CompassListener.
 */
public interface CompassCallback {
    /** The azimuth in degrees, from 0 up to 360. */
    void onAzimuthChanged(float azimuth);
}
