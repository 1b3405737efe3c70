/*
 * Holds a Hijri weekday's name in Arabic and in English; both strings stay null until set.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class HijriWeekday {

    @Keep
    private String ar;

    @Keep
    private String en;

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    public void setAr(String value) {
        this.ar = value;
    }

    public void setEn(String value) {
        this.en = value;
    }
}
