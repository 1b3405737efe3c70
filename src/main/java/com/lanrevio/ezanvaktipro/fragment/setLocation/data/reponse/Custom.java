/*
 * Holds only the id of the CUSTOM method entry, with no name, location or parameters.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Custom {

    @Keep
    private long id;

    public long getid() {
        return id;
    }

    public void setid(long value) {
        this.id = value;
    }
}
