/*
 * Holds nullable attribution settings: indirect attribution windows and limits for notifications
 * and in-app messages, plus three switches for direct, indirect and unattributed modes. Every
 * field is a boxed Integer or Boolean, so null stands for a value that was not supplied, and
 * callers must handle it before unboxing. The object is read-only after construction and is read
 * through the getters.
 */
package app.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AttributionParams {

    /**
     * Null when not supplied; no range is enforced here.
     */
    private final Integer indirectNotificationAttributionWindow;

    private final Integer notificationLimit;

    private final Integer indirectIAMAttributionWindow;

    private final Integer iamLimit;

    /**
     * Boxed, so isDirectEnabled() can return null; unboxing it directly would throw.
     */
    private final Boolean isDirectEnabled;

    private final Boolean isIndirectEnabled;

    private final Boolean isUnattributedEnabled;

    public AttributionParams() {
        // Mask 127 has all seven low bits set, so every field ends up null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public final Integer getIamLimit() {
        return this.iamLimit;
    }

    public final Integer getIndirectIAMAttributionWindow() {
        return this.indirectIAMAttributionWindow;
    }

    public final Integer getIndirectNotificationAttributionWindow() {
        return this.indirectNotificationAttributionWindow;
    }

    public final Integer getNotificationLimit() {
        return this.notificationLimit;
    }

    public final Boolean isDirectEnabled() {
        return this.isDirectEnabled;
    }

    public final Boolean isIndirectEnabled() {
        return this.isIndirectEnabled;
    }

    public final Boolean isUnattributedEnabled() {
        return this.isUnattributedEnabled;
    }

    public AttributionParams(Integer indirectNotificationAttributionWindow, Integer notificationLimit, Integer indirectIAMAttributionWindow, Integer iamLimit, Boolean isDirectEnabled, Boolean isIndirectEnabled, Boolean isUnattributedEnabled) {
        this.indirectNotificationAttributionWindow = indirectNotificationAttributionWindow;
        this.notificationLimit = notificationLimit;
        this.indirectIAMAttributionWindow = indirectIAMAttributionWindow;
        this.iamLimit = iamLimit;
        this.isDirectEnabled = isDirectEnabled;
        this.isIndirectEnabled = isIndirectEnabled;
        this.isUnattributedEnabled = isUnattributedEnabled;
    }

    public AttributionParams(Integer indirectNotificationAttributionWindow, Integer notificationLimit, Integer indirectIAMAttributionWindow, Integer iamLimit, Boolean isDirectEnabled, Boolean isIndirectEnabled, Boolean isUnattributedEnabled, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit i of the mask nulls the i-th argument in order: 1, 2, 4 and 8 for the four Integer
        // fields, then 16, 32 and 64 for the three flags. For example, a mask of 96 nulls
        // isIndirectEnabled and isUnattributedEnabled only.
        this((mask & 1) != 0 ? null : indirectNotificationAttributionWindow, (mask & 2) != 0 ? null : notificationLimit, (mask & 4) != 0 ? null : indirectIAMAttributionWindow, (mask & 8) != 0 ? null : iamLimit, (mask & 16) != 0 ? null : isDirectEnabled, (mask & 32) != 0 ? null : isIndirectEnabled, (mask & 64) != 0 ? null : isUnattributedEnabled);
    }
}
