/*
 * Opens a screen that applies the saved language, preloads ads when allowed and, on first creation
 * only, places a KazaSummaryFragment in the main container.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.AdManager;

import app.language.LanguagePrefs;
import app.kaza.ui.KazaSummaryFragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import locale.LanguageHelper;

import app.ui.AppResources;

public class KazalarActivity extends AppCompatActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kazalar);

        String savedLanguage = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = savedLanguage;
        if (savedLanguage != null) {
            LanguageHelper.setLocale(this, savedLanguage);
        }

        // Short-circuit order matters: isAdFree is consulted only after the network check and the
        // static enabled flag both pass, so an offline device never calls AdManager.getInstance
        // here.
        if (AppResources.getInstance(this).isNetworkAvailable() && AdManager.enabled && !AdManager.getInstance(this).isAdFree()) {
            AdManager.getInstance(this).load();
        }

        // A re-created activity gets back the fragments it showed from its saved state.
        if (savedInstanceState == null) {
            KazaSummaryFragment kazaSummaryFragment = new KazaSummaryFragment();

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Added without a tag, so other code cannot find this fragment with findFragmentByTag.
            transaction.replace(R.id.main_container, kazaSummaryFragment, (String) null);
            transaction.commit();
        }
    }

}
