/*
 * Holds no state or behavior, and both constructors produce an empty instance.
 */
package messaging.influence;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InfluenceUtil {
    public InfluenceUtil(DefaultConstructorMarker constructorMarker) {
        this();
    }

    private InfluenceUtil() {
    }
}
