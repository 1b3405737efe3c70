/*
 * Holds meal_adi, dil and sira_no; getters expose only dil and meal_adi, leaving sira_no unread in
 * this class.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class MelvatecMealConfig {

    @Keep
    private String meal_adi;

    @Keep
    private String dil;

    @Keep
    private String sira_no;



    public final String getDil() {
        return dil;
    }

    public final String getMealAdi() {
        return meal_adi;
    }
}
