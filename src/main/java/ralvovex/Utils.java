/*
 * Empty holder whose public marker constructor only delegates to the private one.
 */
package ralvovex;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Utils {

    private Utils() {
    }

    public Utils(DefaultConstructorMarker $constructor_marker) {
        this();
    }

}
