/*
 * Data holder for one day, with date, meta and timings parts; TimesCallback reads its date and
 * timings to build Vakit rows.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

/**
 * One day of a monthly calendar response.
 */
@Keep
public class Datum {
    @Keep
    private Date date;
    @Keep
    private Meta meta;
    @Keep
    private Timings timings;

    public Date getDate() {
        return date;
    }

    public Meta getMeta() {
        return meta;
    }

    public Timings getTimings() {
        return timings;
    }

    public void setDate(Date value) {
        this.date = value;
    }

    public void setMeta(Meta value) {
        this.meta = value;
    }

    public void setTimings(Timings value) {
        this.timings = value;
    }
}
