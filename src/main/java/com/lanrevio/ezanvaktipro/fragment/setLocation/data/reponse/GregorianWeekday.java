/*
 * Holds the English name of a Gregorian weekday; unlike HijriWeekday, it has no Arabic name.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class GregorianWeekday {

    @Keep
    private String en;

    public String getEn() {
        return en;
    }

    public void setEn(String value) {
        this.en = value;
    }
}
