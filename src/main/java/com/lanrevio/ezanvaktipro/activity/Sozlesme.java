/*
 * Carries one text field, read through getText and never assigned here.
 */
package com.lanrevio.ezanvaktipro.activity;

import androidx.annotation.Keep;

public class Sozlesme{
    @Keep
    private String text;
    public final String getText() {
        return this.text;
    }
}
