/*
 * Single-constant enum: forValue accepts only "DD.MM.YYYY" and returns DD_MM_YYYY, throwing
 * IOException for any other text, and toValue returns that same string.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum Format {
    @Keep DD_MM_YYYY,
    ;

    public static Format forValue(String value) throws IOException {
        if (value.equals("DD.MM.YYYY")) return DD_MM_YYYY;
        throw new IOException("Cannot deserialize Format");
    }

    public String toValue() {
        switch (this) {
            case DD_MM_YYYY: return "DD.MM.YYYY";
        }
        return null;
    }
}
