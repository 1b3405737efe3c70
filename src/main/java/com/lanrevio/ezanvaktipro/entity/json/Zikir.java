/*
 * Holds one counter entry: zikir_adi and zikir_sayisi texts, the running current_sayi, a date,
 * tur, and the three texts returned as pages. Three constructors build it: the no-argument one
 * makes an isAds entry with every other field at its default, the nine-argument one sets every
 * field except isAds, and the six-argument one starts a new entry with current_sayi 0, tur 1 and
 * id 0. Only current_sayi, date and tur can change afterwards, through their setters.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class Zikir {

    @Keep
    private int id;

    @Keep
    private String date;

    /**
     * current_sayi is a long, so a count can pass 2147483647 without overflow; setCurrentSayi
     * replaces it with no check against zikir_sayisi, which is held as a string.
     */
    @Keep
    private long current_sayi;

    /**
     * tur is 1 for entries made by the six-argument constructor; setTur accepts any int.
     */
    @Keep
    private int tur;

    @Keep
    private String zikir_adi;

    @Keep
    private String zikir_sayisi;

    @Keep
    private String turkce_okunusu;

    @Keep
    private String turkce_meali;

    @Keep
    private String arapcasi;

    @Keep
    private boolean isAds;

    // Only the no-argument constructor marks the entry as an ad slot
    public Zikir() {
        isAds = true;
    }


    public final String getArapcasi() {
        return arapcasi;
    }

    public final long getCurrentSayi() {
        return current_sayi;
    }

    public final String getDate() {
        return date;
    }

    public final int getId() {
        return id;
    }

    public final int getTur() {
        return tur;
    }

    public final String getTurkceMeali() {
        return turkce_meali;
    }

    public final String getTurkceOkunusu() {
        return turkce_okunusu;
    }

    public final String getZikirAdi() {
        return zikir_adi;
    }

    public final String getZikirSayisi() {
        return zikir_sayisi;
    }

    public final boolean getIsAds() {
        return isAds;
    }

    // The counter's three text pages: reading, meaning, Arabic.
    public final String getFirstPageText() {
        return turkce_okunusu;
    }

    public final String getSecondPageText() {
        return turkce_meali;
    }

    public final String getThirdPageText() {
        return arapcasi;
    }

    public final void setCurrentSayi(long sayi) {
        current_sayi = sayi;
    }

    /**
     * setDate stores any string, null included, with no format check.
     */
    public final void setDate(String date) {
        this.date = date;
    }

    public final void setTur(int tur) {
        this.tur = tur;
    }

    /**
     * Sets every stored field from its arguments; isAds keeps its default false, so this form
     * never yields an ad slot.
     */
    public Zikir(int id, String date, long current_sayi, int tur, String zikir_adi, String zikir_sayisi, String turkce_okunusu, String turkce_meali, String arapcasi) {
        this.id = id;
        this.date = date;
        this.current_sayi = current_sayi;
        this.tur = tur;
        this.zikir_adi = zikir_adi;
        this.zikir_sayisi = zikir_sayisi;
        this.turkce_okunusu = turkce_okunusu;
        this.turkce_meali = turkce_meali;
        this.arapcasi = arapcasi;
    }

    /**
     * Builds a fresh entry: current_sayi starts at 0 and tur at 1, while id stays 0 because
     * neither a parameter nor a setter assigns it, so entries built this way share that id.
     */
    public Zikir(String date, String zikir_adi, String zikir_sayisi, String turkce_okunusu, String turkce_meali, String arapcasi) {
        this.date = date;
        this.current_sayi = 0;
        this.tur = 1;
        this.zikir_adi = zikir_adi;
        this.zikir_sayisi = zikir_sayisi;
        this.turkce_okunusu = turkce_okunusu;
        this.turkce_meali = turkce_meali;
        this.arapcasi = arapcasi;
    }
}
