/*
 * Mutable bean holding two coordinates, a nested Method, midnight mode, school, timezone and a map
 * of offsets. Each setter stores its argument as given and each getter returns it unchanged, with
 * no validation or defaults beyond Java's own: 0.0 for the doubles and null for everything else.
 * @Keep on the class and on every field stops code shrinking from removing or renaming them, so
 * code that looks fields up by name still finds them.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class Meta {
    @Keep
    private double latitude;
    @Keep
    private String latitudeAdjustmentMethod;
    @Keep
    private double longitude;
    @Keep
    private Method method;
    @Keep
    private String midnightMode;
    /**
     * Keys are strings and values boxed Longs, as supplied by the caller; a missing entry yields
     * null from get, not 0.
     */
    @Keep
    private Map<String, Long> offset;
    @Keep
    private String school;
    @Keep
    private String timezone;

    public double getLatitude() {
        return latitude;
    }

    public String getLatitudeAdjustmentMethod() {
        return latitudeAdjustmentMethod;
    }

    public double getLongitude() {
        return longitude;
    }

    public Method getMethod() {
        return method;
    }

    public String getMidnightMode() {
        return midnightMode;
    }

    /**
     * Returns the stored map instance itself, so changes a caller makes to it change this object's
     * state too.
     */
    public Map<String, Long> getOffset() {
        return offset;
    }

    public String getSchool() {
        return school;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeAdjustmentMethod(String latitudeAdjustmentMethod) {
        this.latitudeAdjustmentMethod = latitudeAdjustmentMethod;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setMidnightMode(String midnightMode) {
        this.midnightMode = midnightMode;
    }

    /**
     * Stores the reference without copying, so the caller and this object share one map
     * afterwards.
     */
    public void setOffset(Map<String, Long> offset) {
        this.offset = offset;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
