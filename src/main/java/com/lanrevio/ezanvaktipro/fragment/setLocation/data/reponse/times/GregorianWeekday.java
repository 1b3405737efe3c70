/*
 * Package-private wrapper around one string, en, with a plain getter and setter.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

@Keep
class GregorianWeekday {
    @Keep
    private String en;

    public GregorianWeekday() {}

    public String getEn() {
        return en;
    }

    public void setEn(String value) {
        this.en = value;
    }
}
