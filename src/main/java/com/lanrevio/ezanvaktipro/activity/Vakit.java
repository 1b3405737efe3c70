/*
 * Value object of string fields, four date texts, six time texts and two more texts, plus one int,
 * all filled by a single constructor. Setters exist only for the six time fields, so only those
 * can change after construction. Not every field has a getter. KibleAcisi and KibleSaati always
 * start as empty strings.
 */
package com.lanrevio.ezanvaktipro.activity;

import androidx.annotation.Keep;

public class Vakit
{
    @Keep
    private String MiladiTarihKisa;

    @Keep
    private String MiladiTarihUzun;

    @Keep
    private String HicriTarihKisa;

    @Keep
    private String HicriTarihUzun;

    @Keep
    private String Imsak;

    @Keep
    private String Gunes;

    @Keep
    private String Ogle;

    @Keep
    private String Ikindi;

    @Keep
    private String Aksam;

    @Keep
    private String Yatsi;

    @Keep
    private String KibleAcisi;

    @Keep
    private String KibleSaati;

    @Keep
    private int HicriAy_int;

    /**
     * Takes every field except KibleAcisi and KibleSaati, which are set to "", so getKibleAcisi
     * returns an empty string for any object built here.
     */
    public Vakit(String MiladiTarihKisa,String MiladiTarihUzun,
                 String HicriTarihKisa,String HicriTarihUzun,
                 String Imsak, String Gunes,
                 String Ogle, String Ikindi,
                 String Aksam, String Yatsi,
                 int HicriAy_int)
    {
        this.MiladiTarihKisa = MiladiTarihKisa;
        this.MiladiTarihUzun = MiladiTarihUzun;
        this.HicriTarihKisa = HicriTarihKisa;
        this.HicriTarihUzun = HicriTarihUzun;
        this.Imsak = Imsak;
        this.Gunes = Gunes;
        this.Ogle = Ogle;
        this.Ikindi = Ikindi;
        this.Aksam = Aksam;
        this.Yatsi = Yatsi;
        this.KibleAcisi = "";
        this.KibleSaati = "";
        this.HicriAy_int = HicriAy_int;
    }

    public String getMiladiTarihKisa() {
        return MiladiTarihKisa;
    }

    public String getHicriTarihKisa() {
        return HicriTarihKisa;
    }

    public String getHicriTarihUzun() {
        return HicriTarihUzun;
    }

    public String getImsak() {
        return Imsak;
    }

    public String getGunes() {
        return Gunes;
    }

    public String getOgle() {
        return Ogle;
    }

    public String getIkindi() {
        return Ikindi;
    }

    public String getAksam() {
        return Aksam;
    }

    public String getYatsi() {
        return Yatsi;
    }

    public String getKibleAcisi() {
        return KibleAcisi;
    }

    /**
     * Each of the six time setters replaces the stored string with the value passed, without any
     * check.
     */
    public void setImsak(String imsak) {
        Imsak = imsak;
    }

    public void setGunes(String gunes) {
        Gunes = gunes;
    }

    public void setOgle(String ogle) {
        Ogle = ogle;
    }

    public void setIkindi(String ikindi) {
        Ikindi = ikindi;
    }

    public void setAksam(String aksam) {
        Aksam = aksam;
    }

    public void setYatsi(String yatsi) {
        Yatsi = yatsi;
    }

    /**
     * Returns the HicriAy_int value passed to the constructor; the getter's name drops the _int
     * suffix.
     */
    public int getHicriAy() {
        return HicriAy_int;
    }
}
