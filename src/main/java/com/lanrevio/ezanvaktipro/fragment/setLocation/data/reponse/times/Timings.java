/*
 * Holds one day's prayer and night-division times. Every value is a free-form string except
 * midnight, which is typed as the Midnight enum. Each value has a getter and a setter that read or
 * replace its field directly, with no parsing or validation of the time text.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Each field is bound to the capitalised response key named in its SerializedName annotation, so renaming a
 * field does not change the key it reads.
 */
@Keep
public class Timings {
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
     * Gson matches keys case-sensitively, so the key must stay "Firstthird" with a lowercase "t";
     * the same holds for "Lastthird" below.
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
    @SerializedName("Lastthird")
    @Keep
    private String lastthird;
    @SerializedName("Maghrib")
    @Keep
    private String maghrib;
    /**
     * Because this field is typed as Midnight, it can hold only one of that enum's two constants
     * or null. A midnight time outside those two cannot be stored here, unlike the string fields.
     */
    @SerializedName("Midnight")
    @Keep
    private Midnight midnight;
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

    public Midnight getMidnight() {
        return midnight;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    /**
     * This accessor pair is named getasr and setasr rather than getAsr and setAsr, so callers and
     * any reflection-based lookup must use these exact lowercase names.
     */
    public String getasr() {
        return asr;
    }

    public void setDhuhr(String dhuhr) {
        this.dhuhr = dhuhr;
    }

    public void setFajr(String fajr) {
        this.fajr = fajr;
    }

    public void setFirstthird(String firstthird) {
        this.firstthird = firstthird;
    }

    public void setImsak(String imsak) {
        this.imsak = imsak;
    }

    public void setIsha(String isha) {
        this.isha = isha;
    }

    public void setLastthird(String lastthird) {
        this.lastthird = lastthird;
    }

    public void setMaghrib(String maghrib) {
        this.maghrib = maghrib;
    }

    public void setMidnight(Midnight midnight) {
        this.midnight = midnight;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setasr(String asr) {
        this.asr = asr;
    }

}
