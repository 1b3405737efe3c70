package ui.theme;

/**
 * Attribute resource ids, in this order.
 */
public abstract class ThemeAttributes {
    /**
     * Indices into this array matter: keep the order when adding ids.
     */
    public static final int[] THEME_ATTRIBUTE_IDS = new int[]{
            2130968789,
            2130968790,
            2130968791,
            2130968792
    };
}
