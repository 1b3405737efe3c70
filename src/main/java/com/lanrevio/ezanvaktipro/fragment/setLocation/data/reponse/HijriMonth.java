/*
 * Holds a Hijri month as Arabic and English names plus its number. The number is an int here,
 * while GregorianMonth uses a long, and it reads 0 until it is set.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class HijriMonth {

    @Keep
    private String ar;

    @Keep
    private String en;

    @Keep
    private int number;

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    public int getNumber() {
        return number;
    }

    public void setAr(String value) {
        this.ar = value;
    }

    public void setEn(String value) {
        this.en = value;
    }

    public void setNumber(int value) {
        this.number = value;
    }
}
