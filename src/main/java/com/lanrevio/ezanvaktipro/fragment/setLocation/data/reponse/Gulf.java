/*
 * Describes a method entry shaped like Algeria but holding GULFParams, whose isha is a String.
 * DataCalculate uses it for GULF, MAKKAH and QATAR.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Gulf {

    @Keep
    private long id;

    @Keep
    private Location location;

    @Keep
    private String name;

    @Keep
    private GULFParams params;

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public GULFParams getParams() {
        return params;
    }

    /**
     * The id is a primitive long, so an entry without one reads 0, which cannot be told apart from
     * a real id of 0.
     */
    public long getid() {
        return id;
    }

    public void setLocation(Location value) {
        this.location = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setParams(GULFParams value) {
        this.params = value;
    }

    public void setid(long value) {
        this.id = value;
    }
}
