/*
 * Holds a Gregorian month as its English name and its number. The number is a long and reads 0
 * until it is set.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class GregorianMonth {

    @Keep
    private String en;

    @Keep
    private long number;

    public String getEn() {
        return en;
    }

    public long getNumber() {
        return number;
    }

    public void setEn(String value) {
        this.en = value;
    }

    public void setNumber(long value) {
        this.number = value;
    }
}
