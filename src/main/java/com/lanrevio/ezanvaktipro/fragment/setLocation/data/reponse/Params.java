/*
 * Public bean holding two long values, fajr and isha, each with a getter and setter; both read 0
 * until they are set.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Params {
    @Keep
    private long fajr;
    @Keep
    private long isha;

    public long getFajr() {
        return fajr;
    }

    public long getIsha() {
        return isha;
    }

    public void setFajr(long value) {
        this.fajr = value;
    }

    public void setIsha(long value) {
        this.isha = value;
    }
}
