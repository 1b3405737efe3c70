/*
 * Middle node whose fields Gson fills from the "alt_baslik", "text" and "AltAltBaslik" keys. The
 * child list serializes with it because AltAltBaslik is Serializable too.
 */
package com.lanrevio.ezanvaktipro.entity.dinirehber;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AltBaslik implements java.io.Serializable {
    @SerializedName("AltAltBaslik")
    @Keep
    private List<AltAltBaslik> altAltBaslik;
    @SerializedName("alt_baslik")
    @Keep
    private String altBaslik;
    @SerializedName("text")
    @Keep
    private String text;

    /**
     * Returns a raw List of AltAltBaslik, which is null when the key was absent.
     */
    public final List getAltAltBaslik() {
        return altAltBaslik;
    }

    public final String getAltBaslik() {
        return altBaslik;
    }

    public final String getText() {
        return text;
    }
}
