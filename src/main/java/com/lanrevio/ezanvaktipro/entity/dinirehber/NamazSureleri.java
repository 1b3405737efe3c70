package com.lanrevio.ezanvaktipro.entity.dinirehber;

import androidx.annotation.Keep;

import json.JsonKey;

/**
 * Prayer surah entry; same JSON keys as NamazDualari, so one layout can show either.
 */
public class NamazSureleri {
    @JsonKey("arapca")
    @Keep
    private String arapca;
    @JsonKey("isim")
    @Keep
    private String isim;
    @JsonKey("meal")
    @Keep
    private String meal;
    @JsonKey("okunusu_tr")
    @Keep
    private String okunusuTr;
    @JsonKey("ses")
    @Keep
    private String ses;

    public final String getArapca() {
        return arapca;
    }

    public final String getIsim() {
        return isim;
    }

    public final String getMeal() {
        return meal;
    }

    public final String getOkunusuTr() {
        return okunusuTr;
    }

    public final String getSes() {
        return ses;
    }
}
