/*
 * Holds five strings, genel_baslik, alt_baslik, soyleyen, anlami and arapcasi, each read-only by a
 * getter; no constructor or setter assigns them, so they stay null unless set by reflection.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class Dua2 {

    @Keep
    private String genel_baslik;

    @Keep
    private String alt_baslik;

    @Keep
    private String soyleyen;

    @Keep
    private String anlami;

    @Keep
    private String arapcasi;

    public final String getAltBaslik() {
        return alt_baslik;
    }

    public final String getAnlami() {
        return anlami;
    }

    public final String getArapcasi() {
        return arapcasi;
    }

    public final String getGenelBaslik() {
        return genel_baslik;
    }

    public final String getSoyleyen() {
        return soyleyen;
    }
}
