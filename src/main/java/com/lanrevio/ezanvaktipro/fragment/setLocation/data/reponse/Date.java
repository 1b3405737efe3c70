/*
 * Holds the date part of a day's response: Gregorian and Hijri breakdowns plus the readable text
 * and the timestamp, both kept as strings.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Date {

    @Keep
    private Gregorian gregorian;

    @Keep
    private Hijri hijri;

    @Keep
    private String readable;

    /**
     * The timestamp is a String, so arithmetic on it needs parsing first. Long.parseLong throws
     * NumberFormatException on null or non-numeric text.
     */
    @Keep
    private String timestamp;

    public Gregorian getGregorian() {
        return gregorian;
    }

    public Hijri getHijri() {
        return hijri;
    }

    public String getReadable() {
        return readable;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setGregorian(Gregorian value) {
        this.gregorian = value;
    }

    public void setHijri(Hijri value) {
        this.hijri = value;
    }

    public void setReadable(String value) {
        this.readable = value;
    }

    public void setTimestamp(String value) {
        this.timestamp = value;
    }
}
