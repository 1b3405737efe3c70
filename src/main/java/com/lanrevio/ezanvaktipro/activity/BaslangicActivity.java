/*
 * Hosts the start screen: after applying the saved language it places a LocationFragment in
 * main_container, and on destruction it resets the static location fields of ContentFragment.
 */
package com.lanrevio.ezanvaktipro.activity;

import app.location.ContentFragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.LocationFragment;

import app.language.LanguagePrefs;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import locale.LanguageHelper;

public class BaslangicActivity
  extends AppCompatActivity
{
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_baslangic);
    String language = LanguagePrefs.getSavedLanguage(this);
    DilCeviriSplashActivity.language = language;
    if (language != null) {
      LanguageHelper.applyLanguage(this, language);
    }
    // The fragment gets this activity in its constructor and is added on every onCreate, with no
    // check of saved state.
    LocationFragment locationFragment = new LocationFragment(this);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.replace(R.id.main_container, locationFragment, null);
    transaction.commit();
  }
  
  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    // Empty strings and 0.0 coordinates are the reset values, so whatever reads ContentFragment
    // next starts without the city, district or place name left from this visit.
    ContentFragment.cachedLocationName = "";
    ContentFragment.lastCityName = "";
    ContentFragment.longitude = 0.0D;
    ContentFragment.latitude = 0.0D;
    ContentFragment.lastDistrictName = "";
  }
}
