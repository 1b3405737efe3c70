/*
 * Reads the saved language code from a shared preferences file. The file name and the key are each
 * built by joining the package name with a suffix. getSavedLanguage returns null when no code has
 * been stored yet.
 */
package app.language;

import android.content.Context;

import util.AdVisibilityUtils;

public abstract class LanguagePrefs {

    public static final String PREF_NAME = AdVisibilityUtils.join("com.lanrevio.ezanvaktipro.alarm", "MyAppPref");
    public static final String LANG_KEY = AdVisibilityUtils.join("com.lanrevio.ezanvaktipro.alarm", "lang");

    public static String getSavedLanguage(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS).getString(LANG_KEY, null);
    }
}
