/*
 * Two-value enum that maps two fixed strings to DH_AL_Qa_DAH and SHAWWL and back; both strings
 * contain escaped non-ASCII characters. The comparison is exact, so the same words typed with
 * plain ASCII letters in place of those characters fail with IOException.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public enum FluffyEn {
    @Keep DH_AL_Qa_DAH,
    SHAWWL,
    ;

    public static FluffyEn forValue(String value) throws IOException {
        if (value.equals("Dh\u016b al-Qa\u02bfdah")) return DH_AL_Qa_DAH;
        if (value.equals("Shaww\u0101l")) return SHAWWL;
        throw new IOException("Cannot deserialize FluffyEn");
    }

    public String toValue() {
        switch (this) {
            case DH_AL_Qa_DAH: return "Dh\u016b al-Qa\u02bfdah";
            case SHAWWL: return "Shaww\u0101l";
        }
        return null;
    }
}
