/*
 * Package-private params for Jordan entries, with fajr and isha as whole-number longs and maghrib
 * as a String kept unparsed.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
class JORDANParams {

    @Keep
    private long fajr;

    @Keep
    private long isha;

    @Keep
    private String maghrib;

    public JORDANParams() {}

    public long getFajr() {
        return fajr;
    }

    public long getIsha() {
        return isha;
    }

    /**
     * Returns the raw text, so callers that need a number must parse it and handle null.
     */
    public String getMaghrib() {
        return maghrib;
    }

    public void setFajr(long value) {
        this.fajr = value;
    }

    public void setIsha(long value) {
        this.isha = value;
    }

    public void setMaghrib(String value) {
        this.maghrib = value;
    }
}
