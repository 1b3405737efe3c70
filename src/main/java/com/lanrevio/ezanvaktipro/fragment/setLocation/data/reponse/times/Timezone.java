/*
 * Maps the single constant EUROPE_ISTANBUL to the zone ID string "Europe/Istanbul" and back.
 * forValue accepts only that exact ID and throws IOException for any other zone.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum Timezone {
    @Keep EUROPE_ISTANBUL;

    public static Timezone forValue(String value) throws IOException {
        if (value.equals("Europe/Istanbul")) {
            return EUROPE_ISTANBUL;
        }
        throw new IOException("Cannot deserialize Timezone");
    }

    public String toValue() {
        switch (this) {
            case EUROPE_ISTANBUL:
                return "Europe/Istanbul";
        }
        return null;
    }
}
