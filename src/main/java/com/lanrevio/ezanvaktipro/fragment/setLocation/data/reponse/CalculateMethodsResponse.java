/*
 * Top-level response for the calculation-methods request: a numeric code, a status string and,
 * under the key "data", a DataCalculate with one entry per method.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CalculateMethodsResponse {

    @Keep
    private long code;

    @Keep
    @SerializedName("data")
    private DataCalculate data;

    @Keep
    private String status;

    public long getCode() {
        return code;
    }

    /**
     * Returns null if the response carried no data object, so check it before reading any method.
     */
    public DataCalculate getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(long value) {
        this.code = value;
    }

    public void setData(DataCalculate value) {
        this.data = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }
}
