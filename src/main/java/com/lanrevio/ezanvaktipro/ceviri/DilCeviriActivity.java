/*
 * Language picker screen that shows the languages from LanguageHelper with flag icons in a
 * vertical list, plus a select button whose handler gets the same list. The adapter and a
 * SharedPreferences editor live in public static fields, so other classes such as
 * DilCeviriSplashActivity can reach them only after onCreate has run; before that they are null.
 */
package com.lanrevio.ezanvaktipro.ceviri;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.language.LanguageAdapter;
import app.language.LanguageClickHandler;
import app.language.LanguagePrefs;

import selection.LanguageSelector;

import com.lanrevio.ezanvaktipro.alarm.R;

import locale.LanguageHelper;

import java.util.ArrayList;

public class DilCeviriActivity extends AppCompatActivity {
    public static LanguageAdapter languageAdapter;

    public static final ArrayList languageList = new ArrayList<>();
    public static SharedPreferences.Editor prefsEditor;

    public static int selectedIndex;
    /**
     * Fifteen drawables, handed to LanguageAdapter together with the language list.
     */
    public final int[] flagIcons = {R.drawable.turkey, R.drawable.english,  R.drawable.germany, R.drawable.indonesia, R.drawable.malaysia,  R.drawable.netherlands, R.drawable.uzbekistan, R.drawable.bosnia,  R.drawable.albania,  R.drawable.swahili, R.drawable.pakistan, R.drawable.turkmanistan,  R.drawable.azerbaijan, R.drawable.french,R.drawable.persian};
    /**
     * Set from the "check" extra, which defaults to false; while it is false, back presses are
     * swallowed.
     */
    public boolean finishOnBack;
    public RecyclerView recyclerView;
    public Button selectButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dil_ceviri);

        // Mode 0 is private mode, and the editor is kept in the static prefsEditor.
        SharedPreferences.Editor editor = getSharedPreferences("sharedPrefName", 0).edit();
        prefsEditor = editor;
        // A saved language is applied only when one exists; with none saved, nothing changes here.
        String language = LanguagePrefs.getSavedLanguage(this);

        if (language != null) {
            LanguageHelper.applyLanguage(this, language);
        }

        finishOnBack = getIntent().getBooleanExtra("check", false);

        recyclerView = (RecyclerView) findViewById(R.id.lan_recycle);
        selectButton = (Button) findViewById(R.id.select);

        // The default orientation is vertical.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        ArrayList languages = LanguageHelper.getLanguages();
        LanguageAdapter adapter = new LanguageAdapter(this, languages, flagIcons);
        languageAdapter = adapter;
        recyclerView.setAdapter(adapter);

        LanguageAdapter currentAdapter = languageAdapter;

        LanguageSelector languageSelector = new LanguageSelector(this, languages);
        currentAdapter.getClass();

        // The selector goes into a static field of LanguageAdapter, so every adapter instance
        // shares it, and the selector from the most recent onCreate replaces any earlier one.
        LanguageAdapter.selection = languageSelector;
        selectButton.setOnClickListener(new LanguageClickHandler(1, this, languages));
    }

    /**
     * super is never called, so back does nothing unless finishOnBack is true.
     */
    @Override
    public final void onBackPressed() {
        if (finishOnBack) {
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
