/*
 * Holds a set of named times as strings, one field per entry. Gson's @SerializedName ties each
 * field to a capitalised JSON key, so "Fajr" in the input fills fajr and fajr is written back out
 * as "Fajr". Renaming a Java field leaves the mapping intact, but changing the annotation text
 * changes which key is read. Values are kept as the raw strings received, with no parsing, and a
 * key absent from the input leaves its field null.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TimingsClass {
    /**
     * Unlike the other fields, asr has accessors spelled getasr and setasr, though it still maps
     * to the key "Asr".
     */
    @SerializedName("Asr")
    @Keep
    private String asr;
    @SerializedName("Dhuhr")
    @Keep
    private String dhuhr;
    @SerializedName("Fajr")
    @Keep
    private String fajr;
    /**
     * Gson matches key names case-sensitively, so the input must spell this key exactly as
     * "Firstthird", with a lower-case t; "FirstThird" would be ignored and leave the field null.
     */
    @SerializedName("Firstthird")
    @Keep
    private String firstthird;
    @SerializedName("Imsak")
    @Keep
    private String imsak;
    @SerializedName("Isha")
    @Keep
    private String isha;
    /**
     * The same exact-case rule applies here, so only "Lastthird" fills this field.
     */
    @SerializedName("Lastthird")
    @Keep
    private String lastthird;
    @SerializedName("Maghrib")
    @Keep
    private String maghrib;
    @SerializedName("Midnight")
    @Keep
    private String midnight;
    @SerializedName("Sunrise")
    @Keep
    private String sunrise;
    @SerializedName("Sunset")
    @Keep
    private String sunset;

    public String getDhuhr() {
        return dhuhr;
    }

    public String getFajr() {
        return fajr;
    }

    public String getFirstthird() {
        return firstthird;
    }

    public String getImsak() {
        return imsak;
    }

    public String getIsha() {
        return isha;
    }

    public String getLastthird() {
        return lastthird;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public String getMidnight() {
        return midnight;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    /**
     * Getter for the "Asr" value, placed after the others and spelled in lower case.
     */
    public String getasr() {
        return asr;
    }

    public void setDhuhr(String value) {
        this.dhuhr = value;
    }

    public void setFajr(String value) {
        this.fajr = value;
    }

    public void setFirstthird(String value) {
        this.firstthird = value;
    }

    public void setImsak(String value) {
        this.imsak = value;
    }

    public void setIsha(String value) {
        this.isha = value;
    }

    public void setLastthird(String value) {
        this.lastthird = value;
    }

    public void setMaghrib(String value) {
        this.maghrib = value;
    }

    public void setMidnight(String value) {
        this.midnight = value;
    }

    public void setSunrise(String value) {
        this.sunrise = value;
    }

    public void setSunset(String value) {
        this.sunset = value;
    }

    public void setasr(String value) {
        this.asr = value;
    }
}
