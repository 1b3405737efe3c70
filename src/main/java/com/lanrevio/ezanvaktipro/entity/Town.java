/*
 * Holds a town name and ID. The fields have no setters or constructor, so only reflection fills
 * them, and @Keep protects them from shrinking.
 */
package com.lanrevio.ezanvaktipro.entity;

import androidx.annotation.Keep;

public class Town {
    @Keep
    private String IlceAdi;
    @Keep
    private String IlceAdiEn;
    @Keep
    private String IlceID;

    public final String getIlceAdi() {
        return IlceAdi;
    }

    public final String getIlceID() {
        return IlceID;
    }
}
