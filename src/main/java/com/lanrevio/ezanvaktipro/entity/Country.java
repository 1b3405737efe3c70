/*
 * Holds a country name and ID. The fields have no setters or constructor, so only reflection fills
 * them, and @Keep protects them from shrinking.
 */
package com.lanrevio.ezanvaktipro.entity;

import androidx.annotation.Keep;

public class Country {
    @Keep
    private String UlkeAdi;
    @Keep
    private String UlkeAdiEn;
    @Keep
    private String UlkeID;

    public final String getUlkeAdi() {
        return UlkeAdi;
    }

    public final String getUlkeID() {
        return UlkeID;
    }
}
