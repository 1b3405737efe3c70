/*
 * Holds the Gregorian breakdown of a date: the date text and its format, day and year as strings,
 * a month with an English name and number, a weekday name and a designation.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Gregorian {

    /**
     * Date, day and year are kept as strings, so convert them before comparing or adding. String
     * order differs from numeric order; for example, "9" sorts after "10".
     */
    @Keep
    private String date;

    @Keep
    private String day;

    @Keep
    private Designation designation;

    @Keep
    private String format;

    @Keep
    private GregorianMonth month;

    @Keep
    private GregorianWeekday weekday;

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

    public void setFormat(String value) {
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
