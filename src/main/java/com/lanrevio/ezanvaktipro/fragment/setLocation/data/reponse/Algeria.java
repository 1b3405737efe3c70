/*
 * Describes one calculation method entry: a numeric id, a name, a Location and an ALGERIAParams
 * block. DataCalculate reuses this type for most named methods, such as DUBAI, EGYPT, ISNA and
 * TURKEY, so a change here changes all of them.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Algeria {

    @Keep
    private long id;

    @Keep
    private Location location;

    @Keep
    private String name;

    @Keep
    private ALGERIAParams params;

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public ALGERIAParams getParams() {
        return params;
    }

    /**
     * The id is a primitive long, so an entry that never received an id reads 0, not null.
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

    public void setParams(ALGERIAParams value) {
        this.params = value;
    }

    public void setid(long value) {
        this.id = value;
    }
}
