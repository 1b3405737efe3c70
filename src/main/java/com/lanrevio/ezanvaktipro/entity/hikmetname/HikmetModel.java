/*
 * Pairs a name with a link, both set by the constructor; only the link has a getter here.
 */
package com.lanrevio.ezanvaktipro.entity.hikmetname;

import androidx.annotation.Keep;

public class HikmetModel {

    @Keep
    private String name;

    @Keep
    private String link;


    public final String getLink() {
        return link;
    }

    public HikmetModel(String name, String link) {
        this.name = name;
        this.link = link;
    }
}
