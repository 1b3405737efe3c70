/*
 * Package-private record of a method's id, Location, Name and Params, each kept and returned as
 * set. Location comes from the parent package through the import, while Name and Params resolve to
 * this package's own types.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.Location;

@Keep
class Method {
    @Keep
    private long id;
    @Keep
    private Location location;
    @Keep
    private Name name;
    @Keep
    private Params params;

    public Method() {}

    public Location getLocation() {
        return location;
    }

    public Name getName() {
        return name;
    }

    public Params getParams() {
        return params;
    }

    /**
     * Keeps the lower-case getid/setid spelling used by the other method beans.
     */
    public long getid() {
        return id;
    }

    public void setLocation(Location value) {
        this.location = value;
    }

    public void setName(Name value) {
        this.name = value;
    }

    public void setParams(Params value) {
        this.params = value;
    }

    public void setid(long value) {
        this.id = value;
    }
}
