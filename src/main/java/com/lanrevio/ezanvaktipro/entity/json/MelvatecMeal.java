/*
 * Holds sure_no, ayet_no, sira_no and meal filled by key through SerializedName, but only meal has
 * a getter, so the three numbers are unread here.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class MelvatecMeal {

    @Keep
    @SerializedName("sure_no")
    private String sure_no;

    @Keep
    @SerializedName("ayet_no")
    private String ayet_no;

    @Keep
    @SerializedName("sira_no")
    private String sira_no;

    @Keep
    @SerializedName("meal")
    private String meal;

    public final String getMeal() {
        return meal;
    }
}
