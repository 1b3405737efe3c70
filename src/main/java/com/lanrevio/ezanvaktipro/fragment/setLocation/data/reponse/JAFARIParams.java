/*
 * Package-private params for Jafari entries: fajr and maghrib are doubles, isha is a long and
 * midnight is a String.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
class JAFARIParams {

    @Keep
    private double fajr;

    /**
     * Isha is a long, so it cannot hold a fractional value, unlike the double fajr and maghrib.
     */
    @Keep
    private long isha;

    @Keep
    private double maghrib;

    @Keep
    private String midnight;

    public JAFARIParams() {}

    public double getFajr() {
        return fajr;
    }

    public long getIsha() {
        return isha;
    }

    public double getMaghrib() {
        return maghrib;
    }

    public String getMidnight() {
        return midnight;
    }

    public void setFajr(double value) {
        this.fajr = value;
    }

    public void setIsha(long value) {
        this.isha = value;
    }

    public void setMaghrib(double value) {
        this.maghrib = value;
    }

    public void setMidnight(String value) {
        this.midnight = value;
    }
}
