/*
 * Process-wide holder of the default SharedPreferences and a single Editor, both built from the
 * application context. getInstance rebuilds them only when the application context differs from
 * the one held. All callers share one editor, so edits staged by one caller are written by
 * whichever caller commits or applies.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's default SharedPreferences and one editor of them.
 */
public final class ErrorReporter {
    private static ErrorReporter instance;

    public final Context context;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private ErrorReporter(Context context) {
        // Keeping the application context, not the caller's, means a passed Activity is not held
        // by the static instance.
        this.context = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        this.editor = this.preferences.edit();
    }

    public static synchronized ErrorReporter getInstance(Context context) {
        // Compared by identity. Within one process the application context stays the same, so the
        // instance is normally built once.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ErrorReporter(context);
        }
        return instance;
    }
}
