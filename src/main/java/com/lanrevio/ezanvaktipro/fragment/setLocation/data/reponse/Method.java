/*
 * Public bean tying an id, a Location, a name and a Params together, with each accessor reading or
 * writing one field directly.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Method {
    @Keep
    private long id;
    @Keep
    private Location location;
    @Keep
    private String name;
    @Keep
    private Params params;

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Params getParams() {
        return params;
    }

    /**
     * The id accessors are spelled getid and setid, with a lower-case i, and callers must use that
     * exact spelling.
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

    public void setParams(Params value) {
        this.params = value;
    }

    public void setid(long value) {
        this.id = value;
    }
}
