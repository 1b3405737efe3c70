/*
 * Groups one day's response into a Date (Gregorian and Hijri forms), a Meta block and a
 * TimingsClass. Each getter returns null until its part is set.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Data {

    @Keep
    private Date date;

    @Keep
    private Meta meta;

    @Keep
    private TimingsClass timings;

    public Date getDate() {
        return date;
    }

    public Meta getMeta() {
        return meta;
    }

    public TimingsClass getTimings() {
        return timings;
    }

    public void setDate(Date value) {
        this.date = value;
    }

    public void setMeta(Meta value) {
        this.meta = value;
    }

    public void setTimings(TimingsClass value) {
        this.timings = value;
    }
}
