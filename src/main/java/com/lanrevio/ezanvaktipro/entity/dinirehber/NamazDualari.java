/*
 * Five Gson-mapped strings with read-only getters. The Java names differ from the JSON keys only
 * for "okunusu_tr", which maps to okunusuTr, and any missing key leaves its field null.
 */
package com.lanrevio.ezanvaktipro.entity.dinirehber;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class NamazDualari implements java.io.Serializable {
    @SerializedName("arapca")
    @Keep
    private String arapca;
    @SerializedName("isim")
    @Keep
    private String isim;
    @SerializedName("meal")
    @Keep
    private String meal;
    @SerializedName("okunusu_tr")
    @Keep
    private String okunusuTr;
    @SerializedName("ses")
    @Keep
    private String ses;

    public final String getArapca() {
        return arapca;
    }

    public final String getIsim() {
        return isim;
    }

    public final String getMeal() {
        return meal;
    }

    public final String getOkunusuTr() {
        return okunusuTr;
    }

    public final String getSes() {
        return ses;
    }
}
