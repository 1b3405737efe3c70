/*
 * Holds a response's numeric code, its status string and a list of Datum entries, each behind a
 * getter and setter. setData keeps the given list reference and getData returns that same
 * reference, which stays null until set.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TimesResponse {
    @Keep
    private long code;
    @Keep
    private List<Datum> data;
    @Keep
    private String status;

    public long getCode() {
        return code;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
