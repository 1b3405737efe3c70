/*
 * Holds two pairs, kiz_ismi with kiz_ismi_manasi and erkek_ismi with erkek_ismi_manasi, each read
 * through a getter.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class KizErkekIsim {

    @Keep
    private String kiz_ismi;

    @Keep
    private String kiz_ismi_manasi;

    @Keep
    private String erkek_ismi;

    @Keep
    private String erkek_ismi_manasi;

    /**
     * The pairs are independent, so one can be filled while the other stays null.
     */
    public final String getErkekIsmi() {
        return erkek_ismi;
    }

    public final String getErkekIsmiManasi() {
        return erkek_ismi_manasi;
    }

    public final String getKizIsmi() {
        return kiz_ismi;
    }

    public final String getKizIsmiManasi() {
        return kiz_ismi_manasi;
    }
}
