/*
 * Wraps a SharedPreferences editor. The no-argument constructor edits the MY_PREFERANCE file
 * through App.instance, so that must be set first. The Context constructor edits the language file
 * instead.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrevio.ezanvaktipro.App;

public final class PreferenceEditorHolder {
    public static PreferenceEditorHolder defaultInstance;
    public static PreferenceEditorHolder languageInstance;

    public final SharedPreferences.Editor editor;

    public PreferenceEditorHolder() {
        this.editor = App.instance.getSharedPreferences("MY_PREFERANCE", 0).edit();
    }


    public PreferenceEditorHolder(Context context) {
        this.editor = context.getSharedPreferences("language", 0).edit();
    }
}
