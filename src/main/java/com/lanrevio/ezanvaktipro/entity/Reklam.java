/*
 * Image and site URL strings with no accessors; only reflection sets them.
 */
package com.lanrevio.ezanvaktipro.entity;

import androidx.annotation.Keep;

public class Reklam {
    @Keep
    private String image_url;
    @Keep
    private String site_url;
}
