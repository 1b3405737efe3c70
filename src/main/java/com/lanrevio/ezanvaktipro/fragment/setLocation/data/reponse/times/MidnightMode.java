/*
 * Converts between the single constant STANDARD and the identical string "STANDARD". forValue
 * matches case-sensitively, so "standard" throws IOException; toValue returns the string that
 * forValue accepts.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum MidnightMode {
    @Keep STANDARD;

    public static MidnightMode forValue(String value) throws IOException {
        if (value.equals("STANDARD")) {
            return STANDARD;
        }
        throw new IOException("Cannot deserialize MidnightMode");
    }

    public String toValue() {
        switch (this) {
            case STANDARD:
                return "STANDARD";
        }
        return null;
    }
}
