package com.lanrevio.ezanvaktipro.entity.hikmetname;

import androidx.annotation.Keep;

import hc.b_2;

/**
 * Fields are filled by key through the b_2 annotation, so the JSON key, not the field name, must
 * stay as written.
 */
public class EnHadis {

    @Keep
    @b_2("link")
    private String link;

    @Keep
    @b_2("name")
    private String name;


    public final String getLink() {
        return link;
    }

    public final String getName() {
        return name;
    }
}
