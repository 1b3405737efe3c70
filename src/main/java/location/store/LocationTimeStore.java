/*
 * Reads and writes one long timestamp, in milliseconds, for the last location.
 */
package location.store;

public interface LocationTimeStore {
    long getLastLocationTime();

    void setLastLocationTime(long milliseconds);
}
