/*
 * Holds one calculation method as a name, a Long id and a Boolean checked flag. Its accessors are
 * named after the fields rather than in get/set style.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data;

import androidx.annotation.Keep;

@Keep
public class Methods {

    @Keep
    private String methodName;

    @Keep
    private Long methodId;

    @Keep
    private Boolean isChecked;

    public String methodName() {
        return this.methodName;
    }

    public void methodName(String value) {
        this.methodName  = value;
    }

    /**
     * The name and id go into their fields in swapped parameter order. The flag may be null, and
     * isChecked then returns null.
     */
    public Methods(String MethodName, Long MethodId, Boolean isChecked) {
        this.methodId = MethodId;
        this.methodName = MethodName;
        this.isChecked = isChecked;
    }

    public Boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean value) {
        this.isChecked = value;
    }

    public void setMethodId(Long value) {
        this.methodId = value;
    }

    /**
     * Returns the method id, the same field that setMethodId writes.
     */
    public Long time() {
        return this.methodId;
    }
}
