/*
 * One link string with no accessors; only reflection can set it.
 */
package com.lanrevio.ezanvaktipro.entity;

import androidx.annotation.Keep;

public class KabeLink {
    @Keep
    private String link;
}
