/*
 * Holds the fajr and isha parameters of a calculation method as doubles. Because they are
 * primitives, both read 0.0 until they are set.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class ALGERIAParams {

    @Keep
    private double fajr;

    @Keep
    private double isha;

    public double getFajr() {
        return fajr;
    }

    public double getIsha() {
        return isha;
    }

    public void setFajr(double value) {
        this.fajr = value;
    }

    public void setIsha(double value) {
        this.isha = value;
    }
}
