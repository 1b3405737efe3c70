/*
 * Holds an entry's allah_name, mean, time and png strings, plus an isTrue flag that is the only
 * value with a setter.
 */
package com.lanrevio.ezanvaktipro.entity.json;

import androidx.annotation.Keep;

public class AllahName {

    @Keep
    private String allah_name;

    @Keep
    private String mean;

    @Keep
    private String time;

    @Keep
    private String png;

    /**
     * isTrue starts false and changes only through setIsTrue; the getter and setter take and
     * return it unchanged.
     */
    @Keep
    private boolean isTrue;

    public final String getAllahName() {
        return allah_name;
    }

    public final boolean getIsTrue() {
        return isTrue;
    }

    public final String getMean() {
        return mean;
    }

    public final String getPng() {
        return png;
    }

    public final String getTime() {
        return time;
    }

    public final void setIsTrue(boolean aTrue) {
        isTrue = aTrue;
    }
}
