/*
 * Immutable holder of six int fields from day to second. The constructor stores whatever it
 * receives, with no range checks or normalisation, so callers must pass valid values.
 */
package time;

/**
 * A span of time as separate calendar fields, as PrayerTimeCalculator.computeTimes gives it.
 */
public final class PrayerTimeSpan {
    public final int day;
    public final int month;
    public final int year;
    public final int hour;
    public final int minute;
    public final int second;

    public PrayerTimeSpan(int day, int month, int year, int hour, int minute, int second) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
