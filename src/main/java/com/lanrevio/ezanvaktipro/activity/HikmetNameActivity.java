/*
 * Hosts a HikmetNameFragment: onCreate sets the layout, stores the saved language in
 * DilCeviriSplashActivity.language and applies it as the locale, preloads ads if online, enabled
 * and not ad-free, then puts the fragment into the main container.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.AdManager;

import app.language.LanguagePrefs;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import locale.LanguageHelper;

import app.ui.AppResources;

import hikmet.HikmetNameFragment;

public class HikmetNameActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hikmet_name);

        String savedLanguage = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = savedLanguage;
        if (savedLanguage != null) {
            LanguageHelper.setLocale(this, savedLanguage);
        }

        if (AppResources.getInstance(this).isNetworkAvailable() && AdManager.enabled && !AdManager.getInstance(this).isAdFree()) {
            AdManager.getInstance(this).load();
        }
        // Added with no tag and without a savedInstanceState check, so each creation, including
        // re-creation after rotation, replaces whatever the container holds with a new instance.
        HikmetNameFragment hikmetNameFragment = new HikmetNameFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, hikmetNameFragment, (String) null);
        transaction.commit();
    }
}
