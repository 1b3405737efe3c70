/*
 * Bean shaped like Method but typed to PORTUGALParams: it holds an id, a Location, a name and a
 * params object, each stored and returned unchanged.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Portugal {
    @Keep
    private long id;
    @Keep
    private Location location;
    @Keep
    private String name;
    @Keep
    private PORTUGALParams params;

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public PORTUGALParams getParams() {
        return params;
    }

    /**
     * Uses the same lower-case getid/setid spelling as the other beans in this package.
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

    public void setParams(PORTUGALParams value) {
        this.params = value;
    }

    public void setid(long value) {
        this.id = value;
    }
}
