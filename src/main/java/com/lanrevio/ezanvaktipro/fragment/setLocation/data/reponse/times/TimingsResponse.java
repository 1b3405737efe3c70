/*
 * Read-only model of the one-day timings reply: a numeric code, a status string and a Data body.
 * With no setters, the fields are filled only by deserialization.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.Data;

/**
 * Top-level response of the one-day timings call.
 */
@Keep
public class TimingsResponse {
    @Keep
    private long code;
    @Keep
    private Data data;
    @Keep
    private String status;

    public long getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
