/*
 * Maps the "data" object of the calculation-methods response, with one field per method key, each
 * bound to its upper-case JSON key through @SerializedName. Each field's type follows the shape of
 * that entry's params: Algeria where params are fajr and isha doubles, Gulf for GULF, MAKKAH and
 * QATAR, Jafari for JAFARI and TEHRAN, and separate types for JORDAN, MOONSIGHTING, PORTUGAL and
 * CUSTOM. A key absent from the JSON leaves its field null, so any getter here may return null.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DataCalculate {

    @Keep
    @SerializedName("ALGERIA")
    private Algeria algeria;

    /**
     * CUSTOM carries only an id, so it uses the small Custom type instead of Algeria.
     */
    @Keep
    @SerializedName("CUSTOM")
    private Custom custom;

    @Keep
    @SerializedName("DUBAI")
    private Algeria dubai;

    @Keep
    @SerializedName("EGYPT")
    private Algeria egypt;

    @Keep
    @SerializedName("FRANCE")
    private Algeria france;

    /**
     * GULF uses Gulf because GULFParams keeps isha as a String, whereas ALGERIAParams holds it as
     * a double.
     */
    @Keep
    @SerializedName("GULF")
    private Gulf gulf;

    @Keep
    @SerializedName("ISNA")
    private Algeria isna;

    /**
     * JAFARI uses Jafari, whose params add maghrib and midnight to fajr and isha.
     */
    @Keep
    @SerializedName("JAFARI")
    private Jafari jafari;

    @Keep
    @SerializedName("JAKIM")
    private Algeria jakim;

    /**
     * JORDAN's params hold fajr and isha as longs and maghrib as a String, so this entry needs its
     * own Jordan type.
     */
    @Keep
    @SerializedName("JORDAN")
    private Jordan jordan;

    @Keep
    @SerializedName("KARACHI")
    private Algeria karachi;

    @Keep
    @SerializedName("KEMENAG")
    private Algeria kemenag;

    @SerializedName("KUWAIT")
    private Algeria kuwait;

    /**
     * MAKKAH shares the Gulf type with GULF and QATAR, so changing GULFParams affects all three.
     */
    @Keep
    @SerializedName("MAKKAH")
    private Gulf makkah;

    @Keep
    @SerializedName("MOONSIGHTING")
    private Moonsighting moonsighting;

    @Keep
    @SerializedName("MOROCCO")
    private Algeria morocco;

    @Keep
    @SerializedName("MWL")
    private Algeria mwl;

    @Keep
    @SerializedName("PORTUGAL")
    private Portugal portugal;

    @Keep
    @SerializedName("QATAR")
    private Gulf qatar;

    @Keep
    @SerializedName("RUSSIA")
    private Algeria russia;

    @Keep
    @SerializedName("SINGAPORE")
    private Algeria singapore;

    /**
     * TEHRAN shares the Jafari type with JAFARI.
     */
    @Keep
    @SerializedName("TEHRAN")
    private Jafari tehran;

    @Keep
    @SerializedName("TUNISIA")
    private Algeria tunisia;

    @Keep
    @SerializedName("TURKEY")
    private Algeria turkey;

    /**
     * Getters return the held objects themselves, so changes made through them show up in this
     * instance.
     */
    public Algeria getAlgeria() {
        return algeria;
    }

    public Custom getCustom() {
        return custom;
    }

    public Algeria getDubai() {
        return dubai;
    }

    public Algeria getEgypt() {
        return egypt;
    }

    public Algeria getFrance() {
        return france;
    }

    public Gulf getGulf() {
        return gulf;
    }

    public Algeria getIsna() {
        return isna;
    }

    public Jafari getJafari() {
        return jafari;
    }

    public Algeria getJakim() {
        return jakim;
    }

    public Jordan getJordan() {
        return jordan;
    }

    public Algeria getKarachi() {
        return karachi;
    }

    public Algeria getKemenag() {
        return kemenag;
    }

    public Algeria getKuwait() {
        return kuwait;
    }

    public Gulf getMakkah() {
        return makkah;
    }

    public Moonsighting getMoonsighting() {
        return moonsighting;
    }

    public Algeria getMorocco() {
        return morocco;
    }

    public Algeria getMwl() {
        return mwl;
    }

    public Portugal getPortugal() {
        return portugal;
    }

    public Gulf getQatar() {
        return qatar;
    }

    public Algeria getRussia() {
        return russia;
    }

    public Algeria getSingapore() {
        return singapore;
    }

    public Jafari getTehran() {
        return tehran;
    }

    public Algeria getTunisia() {
        return tunisia;
    }

    public Algeria getTurkey() {
        return turkey;
    }

    /**
     * Each setter replaces an entry outright, and passing null clears it.
     */
    public void setAlgeria(Algeria value) {
        this.algeria = value;
    }

    public void setCustom(Custom value) {
        this.custom = value;
    }

    public void setDubai(Algeria value) {
        this.dubai = value;
    }

    public void setEgypt(Algeria value) {
        this.egypt = value;
    }

    public void setFrance(Algeria value) {
        this.france = value;
    }

    public void setGulf(Gulf value) {
        this.gulf = value;
    }

    public void setIsna(Algeria value) {
        this.isna = value;
    }

    public void setJafari(Jafari value) {
        this.jafari = value;
    }

    public void setJakim(Algeria value) {
        this.jakim = value;
    }

    public void setJordan(Jordan value) {
        this.jordan = value;
    }

    public void setKarachi(Algeria value) {
        this.karachi = value;
    }

    public void setKemenag(Algeria value) {
        this.kemenag = value;
    }

    public void setKuwait(Algeria value) {
        this.kuwait = value;
    }

    public void setMakkah(Gulf value) {
        this.makkah = value;
    }

    public void setMoonsighting(Moonsighting value) {
        this.moonsighting = value;
    }

    public void setMorocco(Algeria value) {
        this.morocco = value;
    }

    public void setMwl(Algeria value) {
        this.mwl = value;
    }

    public void setPortugal(Portugal value) {
        this.portugal = value;
    }

    public void setQatar(Gulf value) {
        this.qatar = value;
    }

    public void setRussia(Algeria value) {
        this.russia = value;
    }

    public void setSingapore(Algeria value) {
        this.singapore = value;
    }

    public void setTehran(Jafari value) {
        this.tehran = value;
    }

    public void setTunisia(Algeria value) {
        this.tunisia = value;
    }

    public void setTurkey(Algeria value) {
        this.turkey = value;
    }


}
