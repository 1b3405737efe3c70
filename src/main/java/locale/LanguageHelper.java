/*
 * Lists the selectable languages as a display name plus a code. To apply a code, it builds a
 * Locale from it, makes that the process default and writes it into the Configuration of both the
 * given context's and the application's resources. Both are updated because an activity and the
 * application hold separate Resources objects.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.language.LanguageItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The app's languages and switching the resources to one of them.
 */
public final class LanguageHelper {

    private LanguageHelper() {
    }

    /** The languages in the order of the flags in DilCeviriActivity. */
    public static ArrayList<LanguageItem> getLanguages() {
        ArrayList<LanguageItem> languages = new ArrayList<>();
        // Codes go unchanged into new Locale in setLocale, so editing a code changes which
        // resources get loaded.
        languages.add(new LanguageItem("Türkçe", "tr"));
        languages.add(new LanguageItem("English", "en"));
        languages.add(new LanguageItem("Deutsch", "de"));
        languages.add(new LanguageItem("Bahasa Indonesia", "in"));
        languages.add(new LanguageItem("Bahasa Melayu", "ms"));
        languages.add(new LanguageItem("Nederlands", "nl"));
        languages.add(new LanguageItem("Oʻzbekcha", "uz"));
        languages.add(new LanguageItem("Bosanski", "bs"));
        languages.add(new LanguageItem("Shqip", "al"));
        languages.add(new LanguageItem("Kiswahili", "sw"));
        languages.add(new LanguageItem("اردو", "pk"));
        languages.add(new LanguageItem("Türkmençe", "tur"));
        languages.add(new LanguageItem("Azərbaycanca", "az"));
        languages.add(new LanguageItem("Français", "fr"));
        languages.add(new LanguageItem("فارسی", "pr"));
        return languages;
    }

    /** Sets the language code on the context's and the application's resources. */
    public static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        // The default Locale affects formatting everywhere in the process, not only these
        // resources.
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context app = context.getApplicationContext();
        // Skips the second update when there is no application context or when the context is the
        // application itself.
        if (app != null && app != context) {
            updateResources(app.getResources(), locale);
        }
    }

    public static void applyLanguage(Context context, String language) {
        setLocale(context, language);
    }

    private static void updateResources(Resources resources, Locale locale) {
        // The configuration is the live object from getConfiguration; it is changed in place and
        // then applied with the same display metrics.
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
