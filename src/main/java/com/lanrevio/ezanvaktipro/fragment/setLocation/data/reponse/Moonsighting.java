/*
 * Public bean holding an id, a name and a MOONSIGHTINGParams. Because that params class is
 * package-private, code outside this package cannot name the type returned by getParams.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
public class Moonsighting {
    @Keep
    private long id;
    @Keep
    private String name;
    @Keep
    private MOONSIGHTINGParams params;

    public String getName() {
        return name;
    }

    public MOONSIGHTINGParams getParams() {
        return params;
    }

    public long getid() {
        return id;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setParams(MOONSIGHTINGParams value) {
        this.params = value;
    }

    public void setid(long value) {
        this.id = value;
    }
}
