/*
 * Opens the multimedia screen and applies the saved language. When the device is online, ads are
 * enabled and no ad is loaded yet, it starts loading one, then places a new DetailFragment in
 * R.id.main_container.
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

import app.multimedia.DetailFragment;

import app.ui.AppResources;

public class MultiMediaActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_media);

        // The saved language is written into the static DilCeviriSplashActivity.language, so other
        // code reading that field sees it too; a null value skips the locale change.
        DilCeviriSplashActivity.language= LanguagePrefs.getSavedLanguage(this);
        if (DilCeviriSplashActivity.language!= null) {
            LanguageHelper.setLocale(this, DilCeviriSplashActivity.language);
        }

        if (AppResources.getInstance(this).isOnline() && AdManager.adsEnabled){
            if (!AdManager.getInstance(this).isLoaded()){
                AdManager.getInstance(this).load();

            }
        }


        DetailFragment detailFragment = new DetailFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever is already in the container before adding the new fragment.
        fragmentTransaction.replace(R.id.main_container, detailFragment);
        fragmentTransaction.commit();
    }
}
