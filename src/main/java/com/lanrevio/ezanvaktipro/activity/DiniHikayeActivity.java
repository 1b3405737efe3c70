package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import ads.AdManager;

import app.language.LanguagePrefs;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import locale.LanguageHelper;

import app.ui.AppResources;

import stories.StoriesFragment;

/**
 * Religious stories screen: may show an interstitial, then hosts StoriesFragment.
 */
public class DiniHikayeActivity
  extends AppCompatActivity
{
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_dini_hikaye);
    String language = LanguagePrefs.getSavedLanguage(this);
    DilCeviriSplashActivity.language = language;
    if (language != null) {
      LanguageHelper.applyLanguage(this, language);
    }
    // An interstitial needs ads enabled in resources, the ad manager ready, and the user not
    // ad-free.
    if (AppResources.getInstance(this).shouldShowAds() && AdManager.adsReady && !AdManager.getInstance(this).isAdFree()) {
      AdManager.getInstance(this).showInterstitial();
    }
    StoriesFragment storiesFragment = new StoriesFragment();
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    a_2 transaction = new a_2(supportFragmentManager);
    transaction.j(R.id.main_container, storiesFragment, null);
    // Commits the transaction that puts the fragment in place.
    transaction.e(false);
  }
}
