/*
 * Root of a Gson-mapped tree with a "topic" string plus lists under "GenelBaslik", "NamazDualari"
 * and "NamazSureleri". Every element type is Serializable, so the whole tree can be serialized as
 * one object.
 */
package com.lanrevio.ezanvaktipro.entity.dinirehber;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiniRehber implements java.io.Serializable {
    @SerializedName("GenelBaslik")
    @Keep
    private List<GenelBaslik> genelBaslik;
    @SerializedName("NamazDualari")
    @Keep
    private List<NamazDualari> namazDualari;
    @SerializedName("NamazSureleri")
    @Keep
    private List<NamazSureleri> namazSureleri;
    @SerializedName("topic")
    @Keep
    private String topic;

    /**
     * Returns a raw List of GenelBaslik, which is null when the JSON lacked the key.
     */
    public final List getGenelBaslik() {
        return genelBaslik;
    }

    public final List getNamazDualari() {
        return namazDualari;
    }

    public final List getNamazSureleri() {
        return namazSureleri;
    }

    public final String getTopic() {
        return topic;
    }
}
