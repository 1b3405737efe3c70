/*
 * Holds twelve strings in two groups of six, a _hadisi and a _muctehidi value for each of sabah,
 * oglen, ikindi, aksam, yatsi and imsak, all read-only through getters.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class Hadis {

    /**
     * The slot names here differ from Ayet's: this class has oglen and imsak where Ayet has ogle
     * and gunes, so code matching the two by slot name must map them.
     */
    @Keep
    private String sabah_hadisi;

    @Keep
    private String oglen_hadisi;

    @Keep
    private String ikindi_hadisi;

    @Keep
    private String aksam_hadisi;

    @Keep
    private String yatsi_hadisi;

    @Keep
    private String imsak_hadisi;

    /**
     * Each _muctehidi field pairs with the _hadisi field of the same slot name, but they are read
     * separately, so either can be null while the other is set.
     */
    @Keep
    private String sabah_muctehidi;

    @Keep
    private String oglen_muctehidi;

    @Keep
    private String ikindi_muctehidi;

    @Keep
    private String aksam_muctehidi;

    @Keep
    private String yatsi_muctehidi;

    @Keep
    private String imsak_muctehidi;

    /**
     * Getters run in alphabetical order, not field order; no code here assigns any field, so a
     * missing value stays null.
     */
    public final String getAksamHadisi() {
        return aksam_hadisi;
    }

    public final String getAksamMuctehidi() {
        return aksam_muctehidi;
    }

    public final String getIkindiHadisi() {
        return ikindi_hadisi;
    }

    public final String getIkindiMuctehidi() {
        return ikindi_muctehidi;
    }

    public final String getImsakHadisi() {
        return imsak_hadisi;
    }

    public final String getImsakMuctehidi() {
        return imsak_muctehidi;
    }

    public final String getOglenHadisi() {
        return oglen_hadisi;
    }

    public final String getOglenMuctehidi() {
        return oglen_muctehidi;
    }

    public final String getSabahHadisi() {
        return sabah_hadisi;
    }

    public final String getSabahMuctehidi() {
        return sabah_muctehidi;
    }

    public final String getYatsiHadisi() {
        return yatsi_hadisi;
    }

    public final String getYatsiMuctehidi() {
        return yatsi_muctehidi;
    }
}
