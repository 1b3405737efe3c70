/*
 * Three private string fields marked @Keep, with no constructor arguments or accessors.
 */
package com.lanrevio.ezanvaktipro.activity;

import androidx.annotation.Keep;

public class Town
{
    @Keep
    private String IlceID;

    @Keep
    private String IlceAdi;

    @Keep
    private String IlceAdiEn;
}
