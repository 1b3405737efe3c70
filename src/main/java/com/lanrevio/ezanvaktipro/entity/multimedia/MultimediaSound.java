/*
 * Holds one sound entry from the multimedia list: a name and a link, both read-only.
 */
package com.lanrevio.ezanvaktipro.entity.multimedia;

import androidx.annotation.Keep;

public class MultimediaSound {
    @Keep
    private String name;

    @Keep
    private String link;

    public final String getLink() {
        return link;
    }

    public final String getName() {
        return name;
    }
}
