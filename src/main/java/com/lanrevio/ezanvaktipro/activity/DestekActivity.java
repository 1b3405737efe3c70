/*
 * Opens the support screen: applies the saved language, may show an interstitial, and adds a
 * SupportFragment to main_container only on a first creation.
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

import app.support.SupportFragment;

public class DestekActivity
        extends AppCompatActivity
{
    public DestekActivity self;

    @Override
    public final void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_destek);
        // self must be set before the ad check below, which passes it to AppResources and
        // AdManager; moved later, those calls would receive null.
        self = this;
        String language = LanguagePrefs.getSavedLanguage(this);
        // Written even when null, so a missing saved language clears any value left in the static.
        DilCeviriSplashActivity.language = language;
        if (language != null) {
            LanguageHelper.applyLanguage(this, language);
        }
        // An interstitial needs all three: a network connection, the ad manager ready, and the
        // user not ad-free.
        if (AppResources.getInstance(self).isNetworkAvailable() && AdManager.adsReady && !AdManager.getInstance(self).isAdFree()) {
            AdManager.getInstance(self).showInterstitial();
        }
        // A re-created activity gets back the fragments it showed from its saved state.
        if (paramBundle == null) {
            // replace rather than add, so whatever already sits in main_container is removed
            // first.
            SupportFragment supportFragment = new SupportFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.main_container, supportFragment, null);
            transaction.commit();
        }
    }
}
