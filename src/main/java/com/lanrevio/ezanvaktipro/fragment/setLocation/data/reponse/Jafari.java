/*
 * Describes a method entry with an id, a name, a Location and JAFARIParams; DataCalculate uses it
 * for both JAFARI and TEHRAN.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Jafari {

    @Keep
    private long id;

    @Keep
    private Location location;

    @Keep
    private String name;

    @Keep
    private JAFARIParams params;

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    /**
     * JAFARIParams is package-private, so code outside this package can receive the result but
     * cannot name that type or call its getters.
     */
    public JAFARIParams getParams() {
        return params;
    }

    public long getid() {
        return id;
    }

    public void setLocation(Location value) {
        this.location = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setParams(JAFARIParams value) {
        this.params = value;
    }

    public void setid(long value) {
        this.id = value;
    }
}
