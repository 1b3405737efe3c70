package messaging.influence;

import gj.e_2;

public final class InfluenceUtil {
    /**
     * The marker argument is unused; this only delegates to the private constructor.
     */
    public InfluenceUtil(e_2 constructorMarker) {
        this();
    }

    private InfluenceUtil() {
    }
}
