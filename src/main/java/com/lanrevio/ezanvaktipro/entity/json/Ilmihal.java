/*
 * Holds two read-only strings, baslik and konu, with no constructor or setter assigning them.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class Ilmihal {

    @Keep
    private String baslik;

    @Keep
    private String konu;

    public final String getBaslik() {
        return baslik;
    }

    public final String getKonu() {
        return konu;
    }
}
