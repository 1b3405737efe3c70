/*
 * Maps each of the six prayers to a fixed integer code; the codes run 1 to 6 in declaration order,
 * so ordinal() + 1 equals code.
 */
package prayer;

/**
 * The six prayers a kaza entry or a prayer guide page is about, in the order the kaza screens count
 * them; code is the value stored in the kaza table (1 to 6).
 */
public enum PrayerType {
    SABAH_NAMAZI(1),
    OGLE_NAMAZI(2),
    IKINDI_NAMAZI(3),
    AKSAM_NAMAZI(4),
    YATSI_NAMAZI(5),
    VITR_NAMAZI(6);

    public final int code;

    PrayerType(int code) {
        this.code = code;
    }
}
