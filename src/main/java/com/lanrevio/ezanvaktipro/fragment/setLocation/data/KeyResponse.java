/*
 * Gson model holding a token; @Keep stops shrinking from renaming the field that the JSON maps to.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data;

import androidx.annotation.Keep;

/**
 * One row of the token list served at R.string.key.
 */
@Keep
public class KeyResponse {
    @Keep
    private String token;

    public String getToken() {
        return token;
    }
}
