/*
 * Pairs a link with a topic string, both read-only through getters, with nothing here assigning
 * them.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class TebriKarti {

    @Keep
    private String link;

    @Keep
    private String topic;

    public final String getLink() {
        return link;
    }

    public final String getTopic() {
        return topic;
    }
}
