/*
 * Splash screen that sets "isSplash" in preferences, picks and applies the UI language, and loads
 * "lockedState" into a static field. It then hands off to SplashRunnable 500 ms later on the main
 * looper.
 */
package com.lanrevio.ezanvaktipro.ceviri;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.language.LanguageAdapter;
import app.language.LanguageItem;
import app.language.LanguagePrefs;
import app.language.PreferenceEditorHolder;

import com.lanrevio.ezanvaktipro.alarm.R;

import locale.LanguageHelper;

import java.util.ArrayList;
import java.util.Locale;

import splash.SplashRunnable;

public class DilCeviriSplashActivity extends AppCompatActivity {
    public static SharedPreferences prefs;
    public static String language;
    public static Boolean lockedState = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dil_ceviri_splash);

        // The shared PreferenceEditorHolder is created lazily, and commit writes "isSplash"
        // synchronously before the method continues.
        if (PreferenceEditorHolder.defaultInstance == null) {
            PreferenceEditorHolder.defaultInstance = new PreferenceEditorHolder();
        }
        SharedPreferences.Editor splashEditor = PreferenceEditorHolder.defaultInstance.editor;
        splashEditor.putBoolean("isSplash", true);
        splashEditor.commit();

        language = LanguagePrefs.getSavedLanguage(getApplicationContext());

        // The language is chosen in this order: the saved language, else the system language if
        // some LanguageItem code equals it exactly, else "en". A system code that matches no item
        // ends up as "en".
        if (language == null) {
            String systemLang = Locale.getDefault().getLanguage();
            language = systemLang;

            boolean supported = false;
            ArrayList languages = LanguageHelper.getLanguages();

            for (int i = 0; i < languages.size(); i++) {
                if (systemLang.equals(((LanguageItem) languages.get(i)).code)) {
                    supported = true;
                    break;
                }
            }

            if (!supported) {
                language = "en";
            }
        }

        LanguageHelper.applyLanguage(this, language);

        LanguageAdapter languageAdapter = DilCeviriActivity.languageAdapter;

        prefs = getSharedPreferences("sharedPrefName", 0);
        prefs.edit();

        // Kept in a static field, and false when the key is missing.
        lockedState = prefs.getBoolean("lockedState", false);

        Handler handler = new Handler(Looper.getMainLooper());
        SplashRunnable runnable = new SplashRunnable(this, 10);
        handler.postDelayed(runnable, 500L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Calling finish here ends the activity as soon as another screen covers it, so it never
        // comes back from the back stack.
        finish();
    }
}
