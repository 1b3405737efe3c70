/*
 * Maps a string to an AttributionType constant by testing each constant's name against it with
 * i_2.r0. It falls back to UNATTRIBUTED when the string is null or no test succeeds.
 */
package messaging.influence;

import gj.e_2;
import nj.i_2;

public final class AttributionTypeParser {
    /**
     * The marker argument is ignored, and construction goes through the private constructor.
     */
    public AttributionTypeParser(e_2 constructorMarker) {
        this();
    }

    public final AttributionType fromString(String str) {
        Object next;
        if (str == null) {
            return AttributionType.UNATTRIBUTED;
        }
        AttributionType[] attributionTypeValues = AttributionType.values();
        // Searches from the last constant to the first
        int i = attributionTypeValues.length - 1;
        while (true) {
            if (i < 0) {
                next = null;
                break;
            }
            next = attributionTypeValues[i];
            if (i_2.r0(((AttributionType) next).name(), str)) {
                break;
            }
            i--;
        }
        AttributionType attributionType = (AttributionType) next;
        // An unmatched string yields UNATTRIBUTED instead of null, so the result is never null.
        return attributionType == null ? AttributionType.UNATTRIBUTED : attributionType;
    }

    private AttributionTypeParser() {
    }
}
