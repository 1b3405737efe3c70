/*
 * Opens the settings screen: the saved language is copied into DilCeviriSplashActivity.language
 * and applied when present, then a SettingsFragment built with this activity fills main_container.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.AdManager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import app.language.LanguagePrefs;

import locale.LanguageHelper;

import app.ui.AppResources;

import app.settings.SettingsFragment;

public class AyarlarActivity
  extends AppCompatActivity
{
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_ayarlar);
    String language = LanguagePrefs.getSavedLanguage(this);
    // The static is overwritten even with null, so a missing saved language clears any earlier
    // value.
    DilCeviriSplashActivity.language = language;
    if (language != null) {
      LanguageHelper.applyLanguage(this, language);
    }
    if (AppResources.getInstance(this).isNetworkAvailable() && AdManager.adsReady) {
      AdManager.getInstance(this).isAdFree();
    }
    // This runs on every onCreate, including re-creation after a configuration change, so a new
    // fragment replaces any the system restored.
    SettingsFragment settingsFragment = new SettingsFragment(this);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.replace(R.id.main_container, settingsFragment, null);
    transaction.commit();
  }
}
