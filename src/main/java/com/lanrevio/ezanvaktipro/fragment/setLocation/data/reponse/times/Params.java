/*
 * Holds two long values, fajr and isha, behind plain getters and setters. The class is
 * package-private, and its no-argument constructor leaves both at zero until they are set.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

@Keep
 class Params {
    @Keep
    private long fajr;
    @Keep
    private long isha;

    public Params() {
    }

    public long getFajr() {
        return fajr;
    }

    public long getIsha() {
        return isha;
    }

    public void setFajr(long fajr) {
        this.fajr = fajr;
    }

    public void setIsha(long isha) {
        this.isha = isha;
    }

}
