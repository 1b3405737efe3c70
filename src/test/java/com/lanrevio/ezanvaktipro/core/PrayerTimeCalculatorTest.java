/*
 * Checks the time differences that the countdowns depend on, using fixed timestamps in the default
 * time zone. The checks cover spans that cross midnight, a leap-year month end and a year end, and
 * a start time that is later in the day than the end. Each result is flattened into one string so
 * that every field is compared at once.
 */
package com.lanrevio.ezanvaktipro.core;

import static org.junit.Assert.assertEquals;

import com.lanrevio.ezanvaktipro.activity.VakitlerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.ui.PrayerTimeCalculator;
import app.ui.TimeDiff;
import time.PrayerTimeSpan;

/** The time differences the countdowns rest on, across midnight and month ends. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimeCalculatorTest {

    /**
     * Builds epoch millis from a month numbered from 1; clear() zeroes the milliseconds so
     * differences come out in whole seconds.
     */
    private static long at(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    @Test
    public void differenceAcrossMidnightIntoANewMonth() {
        // leap February ends on the 29th
        PrayerTimeSpan span = new PrayerTimeCalculator(1).computeTimes(at(2024, 3, 1, 0, 30, 0), at(2024, 2, 29, 23, 45, 0));
        // From 23:45 on 29 February to 00:30 on 1 March is 15 + 30 = 45 minutes. The later time is
        // passed first, and the month change adds no day.
        assertEquals("0 0 0 0:45:0", span.year + " " + span.month + " " + span.day + " " + span.hour + ":" + span.minute + ":" + span.second);
        // Across the year end, 23:59:50 to 00:00:10 is 10 + 10 = 20 seconds, with every larger
        // field zero.
        TimeDiff diff = new PrayerTimeCalculator(0).computeTimesLocal(at(2025, 1, 1, 0, 0, 10), at(2024, 12, 31, 23, 59, 50));
        assertEquals("0 0 0 0:0:20", diff.years + " " + diff.months + " " + diff.days + " " + diff.hours + ":" + diff.minutes + ":" + diff.seconds);
    }

    @Test
    public void countdownFromTheLastPrayerOfTheDayToTheFirstOfTheNext() {
        // the home tab's progress range: from yatsi 19:50 to imsak 05:00 the next morning
        TimeDiff range = VakitlerFragment.getDurationBetween("19:50", "05:00");
        // From 19:50 to midnight is 4:10, and adding the 5:00 after midnight gives 9:10. A start
        // later than the end is read as running into the next day.
        assertEquals("9:10", range.getHours() + ":" + range.getMinutes());
        TimeDiff shortRange = VakitlerFragment.getDurationBetween("23:50", "00:15");
        // Ten minutes before midnight plus fifteen minutes after it gives 0:25.
        assertEquals("0:25", shortRange.getHours() + ":" + shortRange.getMinutes());
    }
}
