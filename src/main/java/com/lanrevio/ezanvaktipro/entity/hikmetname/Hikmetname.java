/*
 * Groups four lists filled by Gson from the JSON keys en_ayet, en_hadis, tr_ayet and tr_hadis,
 * each list holding its own element type that carries link and name strings.
 */
package com.lanrevio.ezanvaktipro.entity.hikmetname;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Hikmetname {

    /**
     * A key absent from the JSON leaves its list null, since no field has an initializer, so each
     * getter can return null.
     */
    @Keep
    @SerializedName("en_ayet")
    private List<EnAyet> enAyet;

    @Keep
    @SerializedName("en_hadis")
    private List<EnHadis> enHadis;

    @Keep
    @SerializedName("tr_ayet")
    private List<TrAyet> trAyet;

    @Keep
    @SerializedName("tr_hadis")
    private List<TrHadis> trHadis;


    public final List<EnAyet> getEnAyet() {
        return enAyet;
    }

    public final List<EnHadis> getEnHadis() {
        return enHadis;
    }

    public final List<TrAyet> getTrAyet() {
        return trAyet;
    }

    public final List<TrHadis> getTrHadis() {
        return trHadis;
    }
}
