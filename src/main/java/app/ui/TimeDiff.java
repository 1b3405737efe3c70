/*
 * Immutable value that holds a time span split into years, months, days, hours, minutes and
 * seconds, each read through a getter.
 */
package app.ui;

/**
 * A span of time as separate calendar fields, as PrayerTimeCalculator.computeTimesLocal gives it.
 */
public final class TimeDiff {
    public final int days;
    public final int months;
    public final int years;
    public final int hours;
    public final int minutes;
    public final int seconds;

    /**
     * The constructor takes days first, then months and years, which is not the order of the
     * getters, so callers must pass arguments in this order.
     */
    public TimeDiff(int days, int months, int years, int hours, int minutes, int seconds) {
        this.days = days;
        this.months = months;
        this.years = years;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public int getYears() {
        return years;
    }

    public int getMonths() {
        return months;
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }
}
