/*
 * Stateless static helpers that slice a number out of text, finish a StringBuilder and read a
 * string resource.
 */
package util;

import android.view.View;

/**
 * Small text helpers shared by several screens.
 */
public final class Formatter {

    private Formatter() {
    }

    /** The number written in text between start (inclusive) and end (exclusive). */
    public static int parseInt(String text, int start, int end) {
        // For "05:30", start 3 and end 5 give 30. A non-numeric slice throws
        // NumberFormatException, and out-of-range indices throw StringIndexOutOfBoundsException.
        return Integer.parseInt(text.substring(start, end));
    }

    /** The builder's text followed by value and end. */
    public static String finish(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** The string resource, in the language of the view's resources. */
    public static String getString(View view, int resId) {
        return view.getResources().getString(resId);
    }
}
