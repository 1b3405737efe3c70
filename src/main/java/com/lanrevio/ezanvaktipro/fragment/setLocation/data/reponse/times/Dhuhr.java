/*
 * Enum with one constant for each of three fixed strings, 13:00, 13:01 and 13:02, each followed by
 * " (+03)". forValue returns the matching constant or throws IOException, and toValue reverses it.
 * For example, "13:01 (+03)" gives THE_130103, while "13:03 (+03)" throws.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum Dhuhr {
    @Keep THE_130003,
    THE_130103,
    THE_130203,
    ;

    public static Dhuhr forValue(String value) throws IOException {
        if (value.equals("13:00 (+03)")) return THE_130003;
        if (value.equals("13:01 (+03)")) return THE_130103;
        if (value.equals("13:02 (+03)")) return THE_130203;
        throw new IOException("Cannot deserialize Dhuhr");
    }

    public String toValue() {
        switch (this) {
            case THE_130003: return "13:00 (+03)";
            case THE_130103: return "13:01 (+03)";
            case THE_130203: return "13:02 (+03)";
        }
        return null;
    }
}
