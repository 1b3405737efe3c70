/*
 * Holds an int id, position strings sira, cuz, sureno, sayfa and ayetno, text strings sure_adi,
 * meali_tr, okunusu_tr, arapca, sure_adi_arapca and sure_start_end, plus isSoundFileExists, the
 * only field with a setter.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class MelvatecAyet {

    @Keep
    private int id;

    /**
     * Position values are kept as strings, so callers comparing or sorting them numerically must
     * parse them first; "10" sorts before "9" as text.
     */
    @Keep
    private String sira;

    @Keep
    private String sure_adi;

    @Keep
    private String meali_tr;

    @Keep
    private String okunusu_tr;

    @Keep
    private String arapca;

    @Keep
    private String cuz;

    @Keep
    private String sureno;

    @Keep
    private String sayfa;

    @Keep
    private String ayetno;


    @Keep
    private String sure_adi_arapca;


    @Keep
    private String sure_start_end;



    /**
     * isSoundFileExists starts false and changes only through its setter; nothing here checks any
     * file.
     */
    @Keep
    private boolean isSoundFileExists;


    public final int getId() {
        return id;
    }

    public final String getSira() {
        return sira;
    }

    public final String getSureAdi() {
        return sure_adi;
    }

    public final String getMealiTr() {
        return meali_tr;
    }

    public final String getOkunusuTr() {
        return okunusu_tr;
    }

    public final String getArapca() {
        return arapca;
    }

    public final String getCuz() {
        return cuz;
    }

    public final String getSureno() {
        return sureno;
    }

    public final String getSayfa() {
        return sayfa;
    }

    public final String getAyetno() {
        return ayetno;
    }

    public final String getSureAdiArapca() {
        return sure_adi_arapca;
    }

    public final boolean getIsSoundFileExists() {
        return isSoundFileExists;
    }

    public final String getSureStartEnd() {
        return sure_start_end;
    }

    public final void setIsSoundFileExists(boolean soundFileExists) {
        isSoundFileExists = soundFileExists;
    }

    /**
     * Sets only id, sure_adi and the five position fields, leaving the other text fields null and
     * the flag false; sayfa comes before sira in the parameters, unlike the field order, so
     * callers must pass them in that order.
     */
    public MelvatecAyet(int id, String sure_adi,String sayfa,String sira,String cuz,String sureno,String ayetno) {
        this.id = id;
        this.sure_adi = sure_adi;
        this.sira = sira;
        this.cuz = cuz;
        this.sureno = sureno;
        this.sayfa = sayfa;
        this.ayetno = ayetno;
    }
}
