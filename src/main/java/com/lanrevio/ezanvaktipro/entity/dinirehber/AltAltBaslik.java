/*
 * Innermost node of the DiniRehber tree. Gson fills it from the "text" and "topic" keys, and it is
 * Serializable so AltBaslik's list of it can be serialized too.
 */
package com.lanrevio.ezanvaktipro.entity.dinirehber;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class AltAltBaslik implements java.io.Serializable {
    @SerializedName("text")
    @Keep
    private String text;

    @SerializedName("topic")
    @Keep
    private String topic;

    public final String getText() {
        return text;
    }

    public final String getTopic() {
        return topic;
    }
}
