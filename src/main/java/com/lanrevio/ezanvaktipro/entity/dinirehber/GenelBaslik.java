/*
 * Top-level section node: Gson fills "genel_baslik" and the "AltBaslik" child list, and every
 * level below it is Serializable as well.
 */
package com.lanrevio.ezanvaktipro.entity.dinirehber;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenelBaslik implements java.io.Serializable {
    @SerializedName("AltBaslik")
    @Keep
    private List<AltBaslik> altBaslik;
    @SerializedName("genel_baslik")
    @Keep
    private String genelBaslik;

    public final List getAltBaslik() {
        return altBaslik;
    }

    public final String getGenelBaslik() {
        return genelBaslik;
    }
}
