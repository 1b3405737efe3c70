/*
 * Two-value enum that maps two fixed Unicode strings to AR and EMPTY and back again. forValue
 * compares with equals, so the input must match every escaped code point exactly, and anything
 * else raises IOException.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum Ar {
    @Keep AR,
    EMPTY,
    ;

    public static Ar forValue(String value) throws IOException {
        if (value.equals("\u0630\u0648\u0627\u0644\u0642\u0639\u062f\u0629")) return AR;
        if (value.equals("\u0634\u064e\u0648\u0651\u0627\u0644")) return EMPTY;
        throw new IOException("Cannot deserialize Ar");
    }

    public String toValue() {
        switch (this) {
            case AR: return "\u0630\u0648\u0627\u0644\u0642\u0639\u062f\u0629";
            case EMPTY: return "\u0634\u064e\u0648\u0651\u0627\u0644";
        }
        return null;
    }
}
