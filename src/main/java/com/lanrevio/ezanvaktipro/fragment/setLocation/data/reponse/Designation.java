/*
 * Holds the abbreviated and expanded forms of a calendar designation. Gregorian and Hijri each
 * carry one, so a change here affects both calendars.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Designation {

    @Keep
    private String abbreviated;

    @Keep
    private String expanded;

    public String getAbbreviated() {
        return abbreviated;
    }
    @Keep
    public String getExpanded() {
        return expanded;
    }

    public void setAbbreviated(String value) {
        this.abbreviated = value;
    }

    public void setExpanded(String value) {
        this.expanded = value;
    }
}
