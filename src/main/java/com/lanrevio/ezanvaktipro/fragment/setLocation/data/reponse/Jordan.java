/*
 * Describes the JORDAN method entry: an id, a name, a Location and JORDANParams, whose fajr and
 * isha are longs.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Jordan {

    @Keep
    private long id;

    @Keep
    private Location location;

    @Keep
    private String name;

    @Keep
    private JORDANParams params;

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    /**
     * JORDANParams is package-private, so code outside this package can pass the result along but
     * cannot call its getters.
     */
    public JORDANParams getParams() {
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

    public void setParams(JORDANParams value) {
        this.params = value;
    }

    public void setid(long value) {
        this.id = value;
    }
}
