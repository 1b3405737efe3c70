/*
 * Turns a stored view mode of 1, 2 or 3 into a zero-based index: 2 gives 1.
 */
package app.util;

/**
 * The reader's view mode is stored as 1 (page), 2 (surah) or 3 (juz); switches use its ordinal.
 */
public final class ViewModeUtils {

    private ViewModeUtils() {
    }

    public static int ordinal(int mode) {
        return mode - 1;
    }
}
