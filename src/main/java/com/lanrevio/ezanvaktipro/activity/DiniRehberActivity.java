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

import rehber.DiniRehberFragment;

/**
 * Hosts the religious guide screen: it applies the saved language, preloads ads when allowed and
 * places a DiniRehberFragment in main_container.
 */
public class DiniRehberActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dini_rehber);

        // The saved language goes into the shared static field on every create, even when it is
        // null, so later screens read the same value this one used.
        String savedLanguage = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = savedLanguage;
        if (savedLanguage != null) {
            LanguageHelper.setLocale(this, savedLanguage);
        }

        // Ads are preloaded only when all three checks pass: the device is online, AdManager
        // is enabled, and the user is not ad-free.
        if (AppResources.getInstance(this).isNetworkAvailable() && AdManager.enabled && !AdManager.getInstance(this).isAdFree()) {
            AdManager.getInstance(this).load();
        }
        // A re-created activity gets back the fragments it showed from its saved state.
        if (savedInstanceState == null) {
            DiniRehberFragment diniRehberFragment = new DiniRehberFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.main_container, diniRehberFragment, (String) null);
            transaction.commit();
        }
    }
}
