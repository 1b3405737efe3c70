package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import ads.AdManager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import app.language.LanguagePrefs;

import locale.LanguageHelper;

import app.ui.AppResources;

import settings.SettingsFragment;

/**
 * Settings screen: applies the saved language, then puts SettingsFragment into main_container.
 */
public class AyarlarActivity
  extends AppCompatActivity
{
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_ayarlar);
    String language = LanguagePrefs.getSavedLanguage(this);
    // The static language is overwritten even with null, which then skips applying a locale.
    DilCeviriSplashActivity.language = language;
    if (language != null) {
      LanguageHelper.applyLanguage(this, language);
    }
    if (AppResources.getInstance(this).shouldShowAds() && AdManager.adsReady) {
      // The result is discarded, so this screen shows no interstitial.
      AdManager.getInstance(this).isAdFree();
    }
    SettingsFragment settingsFragment = new SettingsFragment(this);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    a_2 transaction = new a_2(supportFragmentManager);
    transaction.j(R.id.main_container, settingsFragment, null);
    // Commits the transaction that puts the fragment in place.
    transaction.e(false);
  }
}
