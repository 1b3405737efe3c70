/*
 * Hosts the location-setup screen. It applies the saved language, then on first creation puts a
 * HostFragment into main_container. When savedInstanceState is non-null, the fragment manager
 * restores the existing fragment, so skipping the transaction avoids adding a second HostFragment.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.language.LanguagePrefs;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import locale.LanguageHelper;
import helpers.FragmentHelper;

import location.setup.HostFragment;

public class YeniKonumSecActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_yeni_konum_sec);

        // The saved language is stored in the static DilCeviriSplashActivity.language even when it
        // is null, and applied here only when non-null.
        String language = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = language;
        if (language != null) {
            LanguageHelper.applyLanguage(this, language);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The transaction is committed with the "NewKonumStartFragment"
        // tag. A later lookup by that tag finds this host.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
            fragmentTransaction.replace(R.id.main_container, new HostFragment(this), "NewKonumStartFragment");
            fragmentTransaction.commit();
        }
    }
}
