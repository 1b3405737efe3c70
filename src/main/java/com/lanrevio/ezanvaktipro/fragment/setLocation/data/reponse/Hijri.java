/*
 * Holds the Hijri breakdown of a date in the same shape as Gregorian. Its month and weekday also
 * carry Arabic names, and it adds a list of holidays.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Hijri {

    @Keep
    private String date;

    @Keep
    private String day;

    @Keep
    private Designation designation;

    @Keep
    private String format;

    /**
     * Holidays is typed List<Object>, so the element types depend on what the deserializer
     * produced. Check an element's type before casting it.
     */
    @Keep
    private List<Object> holidays;

    @Keep
    private HijriMonth month;

    @Keep
    private HijriWeekday weekday;

    @Keep
    private String year;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public Designation getDesignation() {
        return designation;
    }

    public String getFormat() {
        return format;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this object. The
     * result is null when no list was set.
     */
    public List<Object> getHolidays() {
        return holidays;
    }

    public HijriMonth getMonth() {
        return month;
    }

    public HijriWeekday getWeekday() {
        return weekday;
    }

    public String getYear() {
        return year;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public void setDay(String value) {
        this.day = value;
    }

    public void setDesignation(Designation value) {
        this.designation = value;
    }

    public void setFormat(String value) {
        this.format = value;
    }

    public void setHolidays(List<Object> value) {
        this.holidays = value;
    }

    public void setMonth(HijriMonth value) {
        this.month = value;
    }

    public void setWeekday(HijriWeekday value) {
        this.weekday = value;
    }

    public void setYear(String value) {
        this.year = value;
    }
}
