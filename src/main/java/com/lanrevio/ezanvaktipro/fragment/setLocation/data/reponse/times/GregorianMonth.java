/*
 * Package-private month record holding an en value of type PurpleEn and a long number, which reads
 * 0 until setNumber is called.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

@Keep
class GregorianMonth {
    @Keep
    private PurpleEn en;
    @Keep
    private long number;

    public GregorianMonth() {}

    public PurpleEn getEn() {
        return en;
    }

    public long getNumber() {
        return number;
    }

    public void setEn(PurpleEn value) {
        this.en = value;
    }

    public void setNumber(long value) {
        this.number = value;
    }
}
