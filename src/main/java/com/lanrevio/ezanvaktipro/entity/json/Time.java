/*
 * Holds a time string with an isRead flag that only setIsRead changes; isExists has no accessor
 * and is never read here.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class Time {

    @Keep
    private String time;

    @Keep
    private boolean isRead;

    @Keep
    private boolean isExists;

    public final String getTime() {
        return time;
    }

    public final boolean getIsRead() {
        return isRead;
    }

    public final void setIsRead(boolean read) {
        isRead = read;
    }
}
