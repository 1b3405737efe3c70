/*
 * Maps the single constant MAY to the string "May" and back. forValue is case-sensitive, so "MAY"
 * or "may" throws IOException instead of matching.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum PurpleEn {
    @Keep MAY;

    public static PurpleEn forValue(String value) throws IOException {
        if (value.equals("May")) {
            return MAY;
        }
        throw new IOException("Cannot deserialize PurpleEn");
    }

    public String toValue() {
        switch (this) {
            case MAY:
                return "May";
        }
        return null;
    }
}
