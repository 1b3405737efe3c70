/*
 * Package-private counterpart of the public Meta in the parent package, with the same field names
 * but typed values: LatitudeAdjustmentMethod, MidnightMode and Timezone instead of strings, and
 * this package's own Method. The two doubles read 0.0 until set, and every other field reads null.
 * Getters return the stored references unchanged, so the offset map is shared with whoever set it.
 */
package com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
class Meta {
    @Keep
    private double latitude;
    private LatitudeAdjustmentMethod latitudeAdjustmentMethod;
    @Keep
    private double longitude;
    /**
     * Resolves to the Method in this package, not the public one in the parent package, because
     * the parent's Method is not imported.
     */
    @Keep
    private Method method;
    @Keep
    private MidnightMode midnightMode;
    @Keep
    private Map<String, Long> offset;
    /**
     * school is declared with the same MidnightMode type as midnightMode, so setSchool accepts
     * only MidnightMode values.
     */
    @Keep
    private MidnightMode school;
    @Keep
    private Timezone timezone;

    public Meta() {}

    public double getLatitude() {
        return latitude;
    }

    public LatitudeAdjustmentMethod getLatitudeAdjustmentMethod() {
        return latitudeAdjustmentMethod;
    }

    public double getLongitude() {
        return longitude;
    }

    public Method getMethod() {
        return method;
    }

    public MidnightMode getMidnightMode() {
        return midnightMode;
    }

    public Map<String, Long> getOffset() {
        return offset;
    }

    public MidnightMode getSchool() {
        return school;
    }

    public Timezone getTimezone() {
        return timezone;
    }

    public void setLatitude(double value) {
        this.latitude = value;
    }

    public void setLatitudeAdjustmentMethod(LatitudeAdjustmentMethod value) {
        this.latitudeAdjustmentMethod = value;
    }

    public void setLongitude(double value) {
        this.longitude = value;
    }

    public void setMethod(Method value) {
        this.method = value;
    }

    public void setMidnightMode(MidnightMode value) {
        this.midnightMode = value;
    }

    public void setOffset(Map<String, Long> value) {
        this.offset = value;
    }

    public void setSchool(MidnightMode value) {
        this.school = value;
    }

    public void setTimezone(Timezone value) {
        this.timezone = value;
    }
}
