package com.lanrevio.ezanvaktipro.entity.dinirehber;

import androidx.annotation.Keep;

import json.JsonKey;

/**
 * Lowest level of the guide tree: a topic with its text.
 */
public class AltAltBaslik {
    @JsonKey("text")
    @Keep
    private String text;

    @JsonKey("topic")
    @Keep
    private String topic;

    public final String getText() {
        return text;
    }

    public final String getTopic() {
        return topic;
    }
}
