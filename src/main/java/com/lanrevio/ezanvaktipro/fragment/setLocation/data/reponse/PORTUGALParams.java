/*
 * Package-private holder for three values, fajr as a long and isha and maghrib as strings, each
 * with one getter and setter.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
class PORTUGALParams {
    /**
     * fajr is a primitive long, so it reads 0 until set, while the two string fields read null.
     */
    @Keep
    private long fajr;
    @Keep
    private String isha;
    private String maghrib;

    public PORTUGALParams() {}

    public long getFajr() {
        return fajr;
    }

    public String getIsha() {
        return isha;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public void setFajr(long value) {
        this.fajr = value;
    }

    public void setIsha(String value) {
        this.isha = value;
    }

    public void setMaghrib(String value) {
        this.maghrib = value;
    }
}
