package com.lanrevio.ezanvaktipro.entity.hikmetname;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are filled by key through the SerializedName annotation, so the JSON key, not the field name, must
 * stay as written.
 */
public class EnHadis {

    @Keep
    @SerializedName("link")
    private String link;

    @Keep
    @SerializedName("name")
    private String name;


    public final String getLink() {
        return link;
    }

    public final String getName() {
        return name;
    }
}
