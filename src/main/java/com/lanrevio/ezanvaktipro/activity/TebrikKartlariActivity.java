/*
 * Opens the greeting card screen. It applies the saved language as this activity's locale, may
 * show an interstitial ad, and puts a GreetingCardListFragment built with this activity into
 * main_container.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ads.AdManager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import app.ui.AppResources;

import app.greetingcard.GreetingCardListFragment;

import app.language.LanguagePrefs;

import locale.LanguageHelper;

public class TebrikKartlariActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tebrik_kartlari);

        // The saved language is written to the shared DilCeviriSplashActivity.language field and
        // applied only when it is not null.
        String devam = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = devam;
        if(DilCeviriSplashActivity.language != null)
            LanguageHelper.setLocale(this, DilCeviriSplashActivity.language);

        // An interstitial is shown only when all three checks pass: the device is online, ads
        // are enabled globally, and the user is not ad-free.
        if (AppResources.getInstance(this).isNetworkAvailable() &&
                AdManager.adsEnabled &&
                !AdManager.getInstance(this).isAdFree()) {
            AdManager.getInstance(this).showAd();
        }

        /*
         * Open fragments
         */

        GreetingCardListFragment fragment = new GreetingCardListFragment(this);
        // The transaction runs on every onCreate, including after re-creation, so any fragment
        // restored into main_container is replaced by a new one.
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction mainContainerTransaction = fragmentManager.beginTransaction();
        mainContainerTransaction.replace(R.id.main_container, fragment,null);
        mainContainerTransaction.commit();
    }

}
