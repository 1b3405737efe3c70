/*
 * Package-private holder for one string, shafaq, with a getter and setter; the value is null until
 * set.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

@Keep
class MOONSIGHTINGParams {
    @Keep
    private String shafaq;

    public MOONSIGHTINGParams() {}

    public String getShafaq() {
        return shafaq;
    }

    public void setShafaq(String shafaq) {
        this.shafaq = shafaq;
    }
}
