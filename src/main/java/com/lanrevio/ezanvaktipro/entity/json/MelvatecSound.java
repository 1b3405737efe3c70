/*
 * Holds a link, hafiz_name and two flags, but only the link is readable through a getter.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class MelvatecSound {

    @Keep
    private String link;

    @Keep
    private String hafiz_name;

    @Keep
    private boolean isSelected;

    @Keep
    private boolean isExists;

    public final String getLink() {
        return link;
    }
}
