/*
 * Public month record holding ar and en strings plus a number. Unlike GregorianMonth, the number
 * here is an int rather than a long, and en is a plain String.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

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
