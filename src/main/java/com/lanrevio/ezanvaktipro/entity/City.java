/*
 * Holds a city name and ID. The fields have no setters or constructor, so only reflection fills
 * them, and @Keep protects them from shrinking.
 */
package com.lanrevio.ezanvaktipro.entity;

import androidx.annotation.Keep;

public class City {
    @Keep
    private String sehirAdi;
    @Keep
    private String sehirAdiEn;
    @Keep
    private String sehirID;

    public final String getSehirAdi() {
        return sehirAdi;
    }

    public final String getSehirID() {
        return sehirID;
    }
}
