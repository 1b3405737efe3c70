/*
 * Names two influence sources, each with a lowercase string that toString returns and equalsName
 * compares against; fromString delegates to the shared InfluenceTypeParser.
 */
package messaging.influence;

import kotlin.jvm.internal.Intrinsics;

public enum InfluenceType {
    IAM("iam"),
    NOTIFICATION("notification");

    public static final InfluenceTypeParser Companion = new InfluenceTypeParser(null);
    private final String nameValue;

    InfluenceType(String str) {
        this.nameValue = str;
    }

    public static final InfluenceType fromString(String str) {
        return Companion.fromString(str);
    }

    public final boolean equalsName(String otherName) {
        Intrinsics.checkNotNullParameter(otherName, "otherName");
        // The match is exact and case-sensitive, so "IAM" does not equal the stored "iam".
        return Intrinsics.areEqual(this.nameValue, otherName);
    }

    @Override
    public String toString() {
        return this.nameValue;
    }
}
