/*
 * Opens the stories screen: the saved language is stored in DilCeviriSplashActivity.language and
 * applied when present, an interstitial may follow, and a StoriesFragment replaces
 * main_container's content.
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

import stories.StoriesFragment;

public class DiniHikayeActivity
  extends AppCompatActivity
{
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_dini_hikaye);
    String language = LanguagePrefs.getSavedLanguage(this);
    // Stored even when null, which clears any language left there earlier.
    DilCeviriSplashActivity.language = language;
    if (language != null) {
      LanguageHelper.applyLanguage(this, language);
    }
    // An interstitial needs a network connection, the ad manager ready, and the user not
    // ad-free.
    if (AppResources.getInstance(this).isNetworkAvailable() && AdManager.adsReady && !AdManager.getInstance(this).isAdFree()) {
      AdManager.getInstance(this).showInterstitial();
    }
    // Runs on every onCreate with no saved-state check, so a re-created activity gets a fresh
    // StoriesFragment in place of the restored one.
    StoriesFragment storiesFragment = new StoriesFragment();
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.replace(R.id.main_container, storiesFragment, null);
    transaction.commit();
  }
}
