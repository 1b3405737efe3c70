/*
 * Bean for one Hijri date, shaped like Gregorian but with its own HijriMonth and HijriWeekday
 * types and an extra holidays list. Date, day and year stay strings and are returned exactly as
 * stored. holidays is typed List<Object>, so each element's runtime type depends on whoever fills
 * the list. getHolidays returns the same list instance it was given, not a copy.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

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
    private Format format;
    /**
     * The list can be null until setHolidays is called, so callers that iterate it should check
     * for null first.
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

    public Format getFormat() {
        return format;
    }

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

    public void setFormat(Format value) {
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
