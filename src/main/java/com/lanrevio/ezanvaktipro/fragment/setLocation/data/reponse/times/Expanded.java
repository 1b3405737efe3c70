/*
 * Two-value enum matching the exact strings "Anno Domini" and "Anno Hegirae". forValue throws
 * IOException for any other text, including differences in case or spacing, and toValue returns
 * the same text.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum Expanded {
    @Keep ANNO_DOMINI,
    ANNO_HEGIRAE,
    ;

    public static Expanded forValue(String value) throws IOException {
        if (value.equals("Anno Domini")) return ANNO_DOMINI;
        if (value.equals("Anno Hegirae")) return ANNO_HEGIRAE;
        throw new IOException("Cannot deserialize Expanded");
    }

    public String toValue() {
        switch (this) {
            case ANNO_DOMINI: return "Anno Domini";
            case ANNO_HEGIRAE: return "Anno Hegirae";
        }
        return null;
    }
}
