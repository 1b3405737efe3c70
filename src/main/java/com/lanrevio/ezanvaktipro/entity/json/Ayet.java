/*
 * Holds twelve strings in six pairs: a plain value for each of sabah, gunes, ogle, ikindi, aksam
 * and yatsi, and a matching _h_ayet value for each, all read-only through getters.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class Ayet {

    /**
     * Nothing in the class assigns these fields, so they receive values only through reflection
     * and stay null for any key that is absent.
     */
    @Keep
    private String sabah;

    @Keep
    private String gunes;

    @Keep
    private String ogle;

    @Keep
    private String ikindi;

    @Keep
    private String aksam;

    @Keep
    private String yatsi;


    /**
     * Each _h_ayet field mirrors one plain field by slot name, so adding a slot means adding both
     * fields and both getters.
     */
    @Keep()
    private String sabah_h_ayet;

    @Keep
    private String gunes_h_ayet;

    @Keep
    private String ogle_h_ayet;

    @Keep
    private String ikindi_h_ayet;

    @Keep
    private String aksam_h_ayet;

    @Keep
    private String yatsi_h_ayet;


    /**
     * Getters run in alphabetical order, not field order, and each returns its field unchanged.
     */
    public final String getAksam() {
        return aksam;
    }

    public final String getAksamHAyet() {
        return aksam_h_ayet;
    }

    public final String getGunes() {
        return gunes;
    }

    public final String getGunesHAyet() {
        return gunes_h_ayet;
    }

    public final String getIkindi() {
        return ikindi;
    }

    public final String getIkindiHAyet() {
        return ikindi_h_ayet;
    }

    public final String getOgle() {
        return ogle;
    }

    public final String getOgleHAyet() {
        return ogle_h_ayet;
    }

    public final String getSabah() {
        return sabah;
    }

    public final String getSabahHAyet() {
        return sabah_h_ayet;
    }

    public final String getYatsi() {
        return yatsi;
    }

    public final String getYatsiHAyet() {
        return yatsi_h_ayet;
    }
}
