package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

import hc.b_2;

/**
 * Only meal has a getter; sure_no, ayet_no and sira_no are filled by key but never read here.
 */
public class MelvatecMeal {

    @Keep
    @b_2("sure_no")
    private String sure_no;

    @Keep
    @b_2("ayet_no")
    private String ayet_no;

    @Keep
    @b_2("sira_no")
    private String sira_no;

    @Keep
    @b_2("meal")
    private String meal;

    public final String getMeal() {
        return meal;
    }
}
