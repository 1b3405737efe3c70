/*
 * Pairs one constant with the full text "Islamic Society of North America (ISNA)". forValue needs
 * that exact string, including the parenthesised abbreviation, and throws IOException otherwise;
 * toValue returns the same text.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum Name {
    @Keep ISLAMIC_SOCIETY_OF_NORTH_AMERICA_ISNA;

    public static Name forValue(String value) throws IOException {
        if (value.equals("Islamic Society of North America (ISNA)")) {
            return ISLAMIC_SOCIETY_OF_NORTH_AMERICA_ISNA;
        }
        throw new IOException("Cannot deserialize Name");
    }

    public String toValue() {
        switch (this) {
            case ISLAMIC_SOCIETY_OF_NORTH_AMERICA_ISNA:
                return "Islamic Society of North America (ISNA)";
        }
        return null;
    }
}
