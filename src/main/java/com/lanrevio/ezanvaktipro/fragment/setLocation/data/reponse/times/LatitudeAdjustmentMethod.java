/*
 * Single-constant enum: forValue maps the exact text "ANGLE_BASED" to ANGLE_BASED and throws
 * IOException for anything else. Because that text matches the constant's name, toValue and name()
 * return the same string.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum LatitudeAdjustmentMethod {
    @Keep ANGLE_BASED,
    ;

    public static LatitudeAdjustmentMethod forValue(String value) throws IOException {
        if (value.equals("ANGLE_BASED")) return ANGLE_BASED;
        throw new IOException("Cannot deserialize LatitudeAdjustmentMethod");
    }

    public String toValue() {
        switch (this) {
            case ANGLE_BASED: return "ANGLE_BASED";
        }
        return null;
    }
}
