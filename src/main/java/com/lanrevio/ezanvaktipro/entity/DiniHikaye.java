/*
 * Read-only text and topic pair whose fields only reflection fills, kept by @Keep.
 */
package com.lanrevio.ezanvaktipro.entity;

import androidx.annotation.Keep;

public class DiniHikaye {
    @Keep
    private String text;
    @Keep
    private String topic;

    public final String getText() {
        return text;
    }

    public final String getTopic() {
        return topic;
    }
}
