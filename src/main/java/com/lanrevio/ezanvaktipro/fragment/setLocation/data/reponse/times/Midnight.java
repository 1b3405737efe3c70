/*
 * Maps the exact strings "01:01 (+03)" and "01:02 (+03)" to two constants and back. forValue
 * throws IOException for any other string, and a null argument fails with NullPointerException
 * from equals.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum Midnight {
    @Keep THE_010103,
    THE_010203;

    public static Midnight forValue(String value) throws IOException {
        if (value.equals("01:01 (+03)")) {
            return THE_010103;
        } else if (value.equals("01:02 (+03)")) {
            return THE_010203;
        }
        throw new IOException("Cannot deserialize Midnight");
    }

    public String toValue() {
        switch (this) {
            case THE_010103:
                return "01:01 (+03)";
            case THE_010203:
                return "01:02 (+03)";
        }
        return null;
    }
}
