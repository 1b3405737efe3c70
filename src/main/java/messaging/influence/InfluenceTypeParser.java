/*
 * Resolves a string to the InfluenceType whose lowercase name it equals exactly, checking each
 * constant with equalsName, and returns NOTIFICATION for null or unmatched input.
 */
package messaging.influence;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InfluenceTypeParser {
    public InfluenceTypeParser(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public final InfluenceType fromString(String value) {
        Object obj;
        if (value != null) {
            InfluenceType[] influenceTypeArrValues = InfluenceType.values();
            // Searches from the last constant to the first
            int i = influenceTypeArrValues.length - 1;
            while (true) {
                if (i < 0) {
                    obj = null;
                    break;
                }
                obj = influenceTypeArrValues[i];
                if (((InfluenceType) obj).equalsName(value)) {
                    break;
                }
                i--;
            }
            InfluenceType influenceType = (InfluenceType) obj;
            if (influenceType != null) {
                return influenceType;
            }
        }
        // Default for both null and unknown strings: "email" or "Notification" returns
        // NOTIFICATION here, while "iam" returns IAM earlier.
        return InfluenceType.NOTIFICATION;
    }

    private InfluenceTypeParser() {
    }
}
