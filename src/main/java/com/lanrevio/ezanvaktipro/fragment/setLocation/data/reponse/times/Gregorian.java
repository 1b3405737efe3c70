/*
 * Bean for one Gregorian date, keeping date, day and year as strings alongside a Designation, a
 * Format, a GregorianMonth and a GregorianWeekday. Each field is stored and returned as given.
 * Nothing checks that date agrees with day, month or year, so callers who need them consistent
 * must compare them. Designation, GregorianMonth and GregorianWeekday are package-private, so code
 * outside this package cannot name the types of those getters' results.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

@Keep
public class Gregorian {
    @Keep
    private String date;
    @Keep
    private String day;
    @Keep
    private Designation designation;
    @Keep
    private Format format;
    @Keep
    private GregorianMonth month;
    @Keep
    private GregorianWeekday weekday;
    /**
     * year is a String, not a number, so compare or convert it explicitly.
     */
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

    public GregorianMonth getMonth() {
        return month;
    }

    public GregorianWeekday getWeekday() {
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

    public void setMonth(GregorianMonth value) {
        this.month = value;
    }

    public void setWeekday(GregorianWeekday value) {
        this.weekday = value;
    }

    public void setYear(String value) {
        this.year = value;
    }
}
