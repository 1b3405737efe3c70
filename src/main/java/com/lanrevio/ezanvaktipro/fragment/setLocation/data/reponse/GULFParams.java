/*
 * Package-private holder of Gulf-style params: fajr is a double and isha is a String, so the isha
 * text is passed on unparsed.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
class GULFParams {

    @Keep
    private double fajr;

    @Keep
    private String isha;

    public GULFParams() {}

    public double getFajr() {
        return fajr;
    }

    public String getIsha() {
        return isha;
    }

    public void setFajr(double value) {
        this.fajr = value;
    }

    public void setIsha(String value) {
        this.isha = value;
    }
}
