/*
 * Two-value enum that converts between the exact strings "AD" and "AH" and its constants; forValue
 * throws IOException for any other string, and toValue gives the string back.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum Abbreviated {
    @Keep AD,
    AH,
    ;

    /**
     * Matching is exact and case-sensitive, so "ad" throws; a null argument throws
     * NullPointerException from equals.
     */
    public static Abbreviated forValue(String value) throws IOException {
        if (value.equals("AD")) return AD;
        if (value.equals("AH")) return AH;
        throw new IOException("Cannot deserialize Abbreviated");
    }

    public String toValue() {
        switch (this) {
            case AD: return "AD";
            case AH: return "AH";
        }
        return null;
    }
}
