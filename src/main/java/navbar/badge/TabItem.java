/*
 * Immutable description of one navigation bar tab: its id, title and subtitle, icon resource with
 * optional tint and tint mode, width, height, padding, and the BadgeStyle used for its badge.
 */
package navbar.badge;

import android.graphics.PorterDuff;

public final class TabItem {
    public final int itemId;
    public final CharSequence title;

    public final CharSequence subtitle;
    public final int iconRes;

    public final boolean tinted;

    public final PorterDuff.Mode tintMode;

    public final BadgeStyle badge;

    public final int width;

    public final int height;

    public final int padding;

    /**
     * The parameters come in a different order from the fields, with the badge style last. All
     * values are stored without any checks.
     */
    public TabItem(int itemId, CharSequence title, CharSequence subtitle, int iconRes,boolean tinted, PorterDuff.Mode tintMode, int width, int height, int padding, BadgeStyle badge) {
        this.itemId = itemId;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.tinted = tinted;
        this.tintMode = tintMode;
        this.badge = badge;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }
}
