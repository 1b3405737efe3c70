/*
 * Package-private pair of ar and en strings with plain accessors, used by Hijri for its weekday
 * field.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

@Keep
class HijriWeekday {
    @Keep
    private String ar;
    @Keep
    private String en;

    public HijriWeekday() {}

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
