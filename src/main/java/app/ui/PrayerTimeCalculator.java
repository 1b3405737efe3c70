/*
 * Computes the calendar difference between a current time and a reference time, both in epoch
 * milliseconds, as days, months, years, hours, minutes and seconds. computeTimes and
 * computeTimesLocal run the same steps and differ only in their result type. Both times are
 * formatted with one pattern, each field is read back by character position, and the fields are
 * subtracted from seconds up to years with borrowing. Every intermediate and result value lives in
 * instance fields and nothing is synchronized, so an instance serves one call at a time.
 * formatTime and formatLocalTime turn a result into an HH:mm:ss string.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import time.PrayerTimeSpan;
import util.Formatter;

public final class PrayerTimeCalculator {
    /**
     * Lazily created shared instances: getInstance makes one with mode 0 and getAltInstance makes
     * one with mode 1.
     */
    public static PrayerTimeCalculator altInstance;
    public Calendar calendar;
    /**
     * Fields without the ref prefix hold the current time's parts and are decremented as borrows
     * happen; the ref fields hold the reference time's parts and stay fixed during a call.
     */
    public int day;
    public final SimpleDateFormat dateFormat;
    public static PrayerTimeCalculator instance;
    public Date lastDate;
    /**
     * Selects a branch in the constructor, isAtLeast and difference, though every branch in each
     * of them runs the same statements.
     */
    public final int mode;
    public int month;
    public int refDay;
    public int refHour;
    public int refMinute;
    public int refMonth;
    public String refText;
    public int refYear;
    /**
     * Result fields start at 0 and change only where a branch assigns them, so a value can carry
     * over from an earlier call on the same instance.
     */
    public int resultDay = 0;
    public int resultHour = 0;
    public int resultMinute = 0;
    public int resultMonth = 0;
    public int resultSecond = 0;
    public int resultYear = 0;
    public int second;
    /**
     * tempCalendar and lastDate hold the date built by the last formatTime or formatLocalTime
     * call.
     */
    public Calendar tempCalendar;
    public int hour;
    public int minute;
    public String currentText;
    public int refSecond;
    public int year;

    public PrayerTimeCalculator(int mode) {
        this.mode = mode;
        // All three branches zero the results and use the same pattern, so mode 0 and mode 1
        // instances format identically.
        switch (mode) {
            case 0:
                this.resultDay = 0;
                this.resultMonth = 0;
                this.resultYear = 0;
                this.resultHour = 0;
                this.resultMinute = 0;
                this.resultSecond = 0;
                this.dateFormat = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                break;
            case 1:
                this.resultDay = 0;
                this.resultMonth = 0;
                this.resultYear = 0;
                this.resultHour = 0;
                this.resultMinute = 0;
                this.resultSecond = 0;
                this.dateFormat = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                break;
            default:
                this.resultDay = 0;
                this.resultMonth = 0;
                this.resultYear = 0;
                this.resultHour = 0;
                this.resultMinute = 0;
                this.resultSecond = 0;
                this.dateFormat = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
        }
    }

    public static PrayerTimeCalculator getInstance() {
        if(PrayerTimeCalculator.instance == null) {
            PrayerTimeCalculator.instance = new PrayerTimeCalculator(0);
        }

        return PrayerTimeCalculator.instance;
    }

    public static PrayerTimeCalculator getAltInstance() {
        if(PrayerTimeCalculator.altInstance == null) {
            PrayerTimeCalculator.altInstance = new PrayerTimeCalculator(1);
        }

        return PrayerTimeCalculator.altInstance;
    }

    /**
     * Reports whether lhs - rhs is 0 or more; for example, (5, 5) gives true and (4, 5) gives
     * false. The borrow steps use it to decide whether a unit can be subtracted directly.
     */
    public final boolean isAtLeast(int lhs, int rhs) {
        boolean result;
        switch (this.mode) {
            case 0:
                result = lhs - rhs < 0 ? false : true;
                break;
            case 1:
                result = lhs - rhs < 0 ? false : true;
                break;
            default:
                result = lhs - rhs < 0 ? false : true;
        }

        return result;
    }

    /**
     * Plain subtraction in every mode. For a borrow, the caller adds the unit size first; for
     * example, difference(20 + 60, 40) is 40.
     */
    public final int difference(int lhs, int rhs) {
        int result;
        switch (this.mode) {
            case 0:
                result = lhs - rhs;
                break;
            case 1:
                result = lhs - rhs;
                break;
            default:
                result = lhs - rhs;
        }

        return result;
    }

    /**
     * Returns current minus reference. For current 10:05:20 and reference 09:50:40 on the same
     * day: seconds 20 < 40, so minute drops to 4 and resultSecond = 80 - 40 = 40. Minutes 4 < 50,
     * so hour drops to 9 and resultMinute = 64 - 50 = 14. Hours 9 - 9 = 0, and day, month and year
     * subtract to 0, giving 0 h 14 min 40 s.
     */
    public PrayerTimeSpan computeTimes(long currentTime, long prayerTime) {
        // Seeded with the current time, but each set call below overwrites its date fields; it
        // only serves to look up month lengths.
        this.calendar = Calendar.getInstance();
        this.calendar.setTimeInMillis(currentTime);
        SimpleDateFormat sdf=this.dateFormat;
        // The pattern dd:MM:yyyy / HH:mm:ss puts day at characters 0-1, month at 3-4, year at 6-9,
        // hour at 13-14, minute at 16-17 and second at 19-20. Each start and end pair below begins
        // at a field's first digit and ends one past its last.
        refText=sdf.format(prayerTime);
        currentText=sdf.format(currentTime);
        refDay=Formatter.parseInt(refText,0,2);
        refMonth=Formatter.parseInt(refText,3,5);
        refYear=Formatter.parseInt(refText,6,10);
        refHour=Formatter.parseInt(refText,13,15);
        refMinute=Formatter.parseInt(refText,16,18);
        refSecond=Formatter.parseInt(refText,19,21);
        day=Formatter.parseInt(currentText,0,2);
        month=Formatter.parseInt(currentText,3,5);
        year=Formatter.parseInt(currentText,6,10);
        hour=Formatter.parseInt(currentText,13,15);
        minute=Formatter.parseInt(currentText,16,18);
        second=Formatter.parseInt(currentText,19,21);
        // Each unit borrows from the next larger one; with nothing left to borrow, its result keeps the previous value.
        if(isAtLeast(second,refSecond)) {
            resultSecond = difference(second, refSecond);
        }else {
            if(minute!=0){
                minute--;
                resultSecond = difference(second + 60, refSecond);
            }else{
                // With minute already 0, the borrow comes from the hour and minute wraps to 59.
                // For example, 10:00:05 against a reference second of 30 gives hour 9, minute 59
                // and resultSecond = 65 - 30 = 35.
                if(hour!=0){
                    hour--;
                    minute=59;
                    resultSecond = difference(second + 60, refSecond);
                }else{
                    if(day!=0){
                        day--;
                        hour=23;
                        minute=59;
                        resultSecond = difference(second + 60, refSecond);
                    }else{
                        if(month==0){
                            if(year!=0){
                                year--;
                                month=11;
                                calendar.set(year,month-1,1);
                                day=calendar.getActualMaximum(5);
                                day--;
                                hour=23;
                                minute=59;
                                resultSecond = difference(second + 60, refSecond);
                            }
                        }else{
                            month--;
                            // Calendar months count from 0, so month - 1 converts the formatted
                            // 1-based month. getActualMaximum(5) then gives that month's day
                            // count; for example, set(2024, 1, 1) for month 2 yields 29.
                            calendar.set(year,month-1,1);
                            day=calendar.getActualMaximum(5);
                            day--;
                            hour=23;
                            minute=59;
                            resultSecond = difference(second + 60, refSecond);
                        }
                    }
                }
            }
        }
        if(isAtLeast(minute,refMinute)) {
            resultMinute = difference(minute, refMinute);
        }else {
            // Minutes borrow 60 from the hour; the hour wraps to 23 only when it was already 0 and
            // a day is taken instead.
            if(hour!=0){
                hour--;
                resultMinute = difference(minute + 60, refMinute);
            }else{
                if(day!=0){
                    day--;
                    hour=23;
                    resultMinute = difference(minute + 60, refMinute);
                }else{
                    if(month==0){
                        if(year!=0){
                            year--;
                            month=11;
                            calendar.set(year,month-1,1);
                            day=calendar.getActualMaximum(5);
                            day--;
                            hour=23;
                            resultMinute = difference(minute + 60, refMinute);
                        }
                    }else{
                        month--;
                        calendar.set(year,month-1,1);
                        day=calendar.getActualMaximum(5);
                        day--;
                        hour=23;
                        resultMinute = difference(minute + 60, refMinute);
                    }
                }
            }
        }
        // Hours borrow 24 from the day; for example, hour 2 against refHour 22 gives day - 1 and
        // resultHour = 26 - 22 = 4.
        if(isAtLeast(hour,refHour)) {
            resultHour = difference(hour, refHour);
        }else {
            if(day!=0){
                day--;
                resultHour = difference(hour + 24, refHour);
            }else{
                if(month==0){
                    if(year!=0){
                        year--;
                        month=11;
                        calendar.set(year,month-1,1);
                        day=calendar.getActualMaximum(5);
                        day--;
                        resultHour = difference(hour + 24, refHour);
                    }
                }else{
                    month--;
                    calendar.set(year,month-1,1);
                    day=calendar.getActualMaximum(5);
                    day--;
                    resultHour = difference(hour + 24, refHour);
                }
            }
        }
        // Days borrow the length of the previous month. With equal times of day, current 3 March
        // 2024 against reference 28 February turns month into 2; February 2024 has 29 days, so
        // resultDay = 3 + 29 - 28 = 4.
        if(isAtLeast(day,refDay)) {
            resultDay = difference(day, refDay);
        }else{
            if(month==0){
                if(year!=0){
                    year--;
                    month=11;
                    calendar.set(year,month-1,1);
                    int actualMaxDay=calendar.getActualMaximum(5);
                    this.resultDay = difference(day + actualMaxDay, refDay);
                }
            }else{
                month--;
                calendar.set(year,month-1,1);
                int actualMaxDay=calendar.getActualMaximum(5);
                this.resultDay = difference(day + actualMaxDay, refDay);
            }
        }
        // Months borrow 12 from the year; for example, month 1 against refMonth 11 gives year - 1
        // and resultMonth = 13 - 11 = 2.
        if(isAtLeast(month,refMonth)) {
            resultMonth = difference(month, refMonth);
        }else{
            if(year!=0){
                year--;
                resultMonth = difference(month + 12, refMonth);
            }
        }
        // Only a year at or above refYear is subtracted, so a reference in a later year leaves
        // resultYear as it was.
        if(isAtLeast(year,refYear)) {
            this.resultYear = difference(year, refYear);
        }
        // PrayerTimeSpan takes day, month and year first, then hour, minute and second.
        return new PrayerTimeSpan(resultDay,resultMonth,resultYear,resultHour,resultMinute,resultSecond);
    }

    /**
     * Runs the same steps as computeTimes and differs only in returning a TimeDiff, so a change to
     * the borrowing in one method needs the same change in the other.
     */
    public TimeDiff computeTimesLocal(long currentTime, long prayerTime) {
        this.calendar = Calendar.getInstance();
        this.calendar.setTimeInMillis(currentTime);
        SimpleDateFormat sdf=this.dateFormat;
        refText=sdf.format(prayerTime);
        currentText=sdf.format(currentTime);
        refDay=Formatter.parseInt(refText,0,2);
        refMonth=Formatter.parseInt(refText,3,5);
        refYear=Formatter.parseInt(refText,6,10);
        refHour=Formatter.parseInt(refText,13,15);
        refMinute=Formatter.parseInt(refText,16,18);
        refSecond=Formatter.parseInt(refText,19,21);
        day=Formatter.parseInt(currentText,0,2);
        month=Formatter.parseInt(currentText,3,5);
        year=Formatter.parseInt(currentText,6,10);
        hour=Formatter.parseInt(currentText,13,15);
        minute=Formatter.parseInt(currentText,16,18);
        second=Formatter.parseInt(currentText,19,21);
        // Each unit borrows from the next larger one; with nothing left to borrow, its result keeps the previous value.
        if(isAtLeast(second,refSecond)) {
            resultSecond = difference(second, refSecond);
        }else {
            if(minute!=0){
                minute--;
                resultSecond = difference(second + 60, refSecond);
            }else{
                if(hour!=0){
                    hour--;
                    minute=59;
                    resultSecond = difference(second + 60, refSecond);
                }else{
                    if(day!=0){
                        day--;
                        hour=23;
                        minute=59;
                        resultSecond = difference(second + 60, refSecond);
                    }else{
                        if(month==0){
                            if(year!=0){
                                year--;
                                month=11;
                                calendar.set(year,month-1,1);
                                day=calendar.getActualMaximum(5);
                                day--;
                                hour=23;
                                minute=59;
                                resultSecond = difference(second + 60, refSecond);
                            }
                        }else{
                            month--;
                            calendar.set(year,month-1,1);
                            day=calendar.getActualMaximum(5);
                            day--;
                            hour=23;
                            minute=59;
                            resultSecond = difference(second + 60, refSecond);
                        }
                    }
                }
            }
        }
        if(isAtLeast(minute,refMinute)) {
            resultMinute = difference(minute, refMinute);
        }else {
            if(hour!=0){
                hour--;
                resultMinute = difference(minute + 60, refMinute);
            }else{
                if(day!=0){
                    day--;
                    hour=23;
                    resultMinute = difference(minute + 60, refMinute);
                }else{
                    if(month==0){
                        if(year!=0){
                            year--;
                            month=11;
                            calendar.set(year,month-1,1);
                            day=calendar.getActualMaximum(5);
                            day--;
                            hour=23;
                            resultMinute = difference(minute + 60, refMinute);
                        }
                    }else{
                        month--;
                        calendar.set(year,month-1,1);
                        day=calendar.getActualMaximum(5);
                        day--;
                        hour=23;
                        resultMinute = difference(minute + 60, refMinute);
                    }
                }
            }
        }
        if(isAtLeast(hour,refHour)) {
            resultHour = difference(hour, refHour);
        }else {
            if(day!=0){
                day--;
                resultHour = difference(hour + 24, refHour);
            }else{
                if(month==0){
                    if(year!=0){
                        year--;
                        month=11;
                        calendar.set(year,month-1,1);
                        day=calendar.getActualMaximum(5);
                        day--;
                        resultHour = difference(hour + 24, refHour);
                    }
                }else{
                    month--;
                    calendar.set(year,month-1,1);
                    day=calendar.getActualMaximum(5);
                    day--;
                    resultHour = difference(hour + 24, refHour);
                }
            }
        }
        if(isAtLeast(day,refDay)) {
            resultDay = difference(day, refDay);
        }else{
            if(month==0){
                if(year!=0){
                    year--;
                    month=11;
                    calendar.set(year,month-1,1);
                    int actualMaxDay=calendar.getActualMaximum(5);
                    this.resultDay = difference(day + actualMaxDay, refDay);
                }
            }else{
                month--;
                calendar.set(year,month-1,1);
                int actualMaxDay=calendar.getActualMaximum(5);
                this.resultDay = difference(day + actualMaxDay, refDay);
            }
        }
        if(isAtLeast(month,refMonth)) {
            resultMonth = difference(month, refMonth);
        }else{
            if(year!=0){
                year--;
                resultMonth = difference(month + 12, refMonth);
            }
        }
        if(isAtLeast(year,refYear)) {
            this.resultYear = difference(year, refYear);
        }
        return new TimeDiff(resultDay,resultMonth,resultYear,resultHour,resultMinute,resultSecond);
    }

    /**
     * Loads the span into a fresh Calendar and prints only the time of day. Year, month and day
     * change nothing visible while the time fields stay in range; for example, a span of 0 h 14
     * min 40 s prints as 00:14:40.
     */
    public String formatTime(final PrayerTimeSpan timeSpan) {
        this.tempCalendar = Calendar.getInstance();
        this.tempCalendar.set(timeSpan.year, timeSpan.month, timeSpan.day, timeSpan.hour, timeSpan.minute, timeSpan.second);
        this.lastDate = this.tempCalendar.getTime();
        return new SimpleDateFormat("HH:mm:ss").format(this.lastDate);
    }

    /**
     * Works like formatTime, reading the TimeDiff fields years, months, days, hours, minutes and
     * seconds.
     */
    public String formatLocalTime(final TimeDiff timeSpan) {
        this.tempCalendar = Calendar.getInstance();
        this.tempCalendar.set(timeSpan.years, timeSpan.months, timeSpan.days, timeSpan.hours, timeSpan.minutes, timeSpan.seconds);
        this.lastDate = this.tempCalendar.getTime();
        return new SimpleDateFormat("HH:mm:ss").format(this.lastDate);
    }
}
