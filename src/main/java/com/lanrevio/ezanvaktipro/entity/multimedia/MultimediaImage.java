/*
 * Holds one image entry with a name and a link; callers can read only the link.
 */
package com.lanrevio.ezanvaktipro.entity.multimedia;

import androidx.annotation.Keep;

public class MultimediaImage {

    @Keep
    private String name;

    @Keep
    private String link;

    public final String getLink() {
        return link;
    }
}
