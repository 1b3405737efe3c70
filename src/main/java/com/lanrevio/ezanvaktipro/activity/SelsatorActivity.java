package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ads.AdManager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import app.ui.AppResources;

import app.language.LanguagePrefs;

import app.selsator.SelsatorFragment;

import locale.LanguageHelper;

public class SelsatorActivity extends AppCompatActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selsator);

        String devam = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = devam;
        if(DilCeviriSplashActivity.language != null)
            LanguageHelper.setLocale(this, DilCeviriSplashActivity.language);

        // This ad check is the same as the one in TebrikKartlariActivity: the device must be
        // online, ads must be enabled, and the user must not be ad-free.
        if (AppResources.getInstance(this).isNetworkAvailable() &&
                AdManager.adsEnabled &&
                !AdManager.getInstance(this).isAdFree()) {
            AdManager.getInstance(this).showAd();
        }

        // A re-created activity gets back the fragments it showed from its saved state.
        if (savedInstanceState == null) {
            SelsatorFragment fragment = new SelsatorFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The selsator fragment is put into main_container, the same way TebrikKartlariActivity
            // does it.
            androidx.fragment.app.FragmentTransaction mainContainerTransaction = fragmentManager.beginTransaction();
            mainContainerTransaction.replace(R.id.main_container, fragment,null);
            mainContainerTransaction.commit();
        }
    }

}
