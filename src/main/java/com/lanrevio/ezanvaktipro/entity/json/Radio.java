/*
 * Pairs a url with a name, both read-only through getters, never assigned in this class.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class Radio {

    @Keep
    private String url;

    @Keep
    private String name;

    public final String getName() {
        return name;
    }

    public final String getUrl() {
        return url;
    }
}
