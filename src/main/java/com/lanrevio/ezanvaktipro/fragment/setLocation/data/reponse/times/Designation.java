/*
 * Package-private pair of an Abbreviated and an Expanded constant, used by both Gregorian and
 * Hijri for their designation fields.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

@Keep
class Designation {
    @Keep
    private Abbreviated abbreviated;
    @Keep
    private Expanded expanded;

    public Designation() {}

    public Abbreviated getAbbreviated() {
        return abbreviated;
    }

    public Expanded getExpanded() {
        return expanded;
    }

    public void setAbbreviated(Abbreviated value) {
        this.abbreviated = value;
    }

    public void setExpanded(Expanded value) {
        this.expanded = value;
    }
}
