/*
 * Container pairing a Gregorian and a Hijri object with two plain strings, readable and timestamp,
 * each set and returned unchanged.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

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
     * timestamp is kept as a String, not a number, so callers must parse it before doing any
     * arithmetic with it.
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
