/*
 * Shows the radio player screen. onCreate applies the saved language, finds the title, arrow, play
 * and progress views, may show an interstitial, attaches DiniRadioClickListener with indexes 0 to
 * 3 to the back, play, previous and next buttons, and loads a banner unless ad-free. Each onStart
 * checks RadioHolder.isBound: when unbound, the holder points at this activity and the screen
 * shows a loading state; when bound, the service points at this activity and the title shows the
 * current Radio entry's name.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;

import app.ui.DiniRadioClickListener;

import ads.AdManager;

import app.language.LanguagePrefs;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;
import com.lanrevio.ezanvaktipro.entity.json.Radio;
import com.lanrevio.ezanvaktipro.servis.RadioService;

import locale.LanguageHelper;

import radio.RadioHolder;

import app.ui.AppResources;

public class DiniRadioActivity
  extends AppCompatActivity
{
  public ImageView playButton;
  public TextView radioTitle;
  public ImageView previousButton;
  public ImageView nextButton;
  public ProgressBar loadingBar;
  public DiniRadioActivity self;
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_dini_radio);
    String language = LanguagePrefs.getSavedLanguage(this);
    DilCeviriSplashActivity.language = language;
    if (language != null) {
      LanguageHelper.applyLanguage(this, language);
    }
    // self is set before the ad check and before onStart, which passes it to
    // RadioHolder.getInstance.
    self = this;
    radioTitle = ((TextView)findViewById(R.id.tv_radiolar));
    previousButton = ((ImageView)findViewById(R.id.iv_left));
    nextButton = ((ImageView)findViewById(R.id.iv_right));
    playButton = ((ImageView)findViewById(R.id.iw_play));
    loadingBar = ((ProgressBar)findViewById(R.id.pb_loading));
    View backButton = (ImageView)findViewById(R.id.iv_back_btn);
    if (AppResources.getInstance(self).isNetworkAvailable() && AdManager.adsReady && !AdManager.getInstance(self).isAdFree()) {
      AdManager.getInstance(self).showInterstitial();
    }
    backButton.setOnClickListener(new DiniRadioClickListener(this, 0));
    playButton.setOnClickListener(new DiniRadioClickListener(this, 1));
    previousButton.setOnClickListener(new DiniRadioClickListener(this, 2));
    nextButton.setOnClickListener(new DiniRadioClickListener(this, 3));
    LinearLayout layout = (LinearLayout)findViewById(R.id.ll_admob);
    // When the user is ad-free the banner layout is left as it is, not hidden.
    if (!AdManager.getInstance(self).isAdFree())
    {
      AdManager.getInstance(self);
      AdManager.loadBanner(self, AdSize.BANNER, layout);
    }
  }
  
  @Override
  public final void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  public final void onStart()
  {
    super.onStart();
    if (!RadioHolder.isBound)
    {
      // Until bound, the play button is GONE and takes no space, the title shows
      // R.string.y_kleniyor, and the disabled arrows deliver no clicks.
      RadioHolder.getInstance(self).activity = this;
      playButton.setVisibility(View.GONE);
      radioTitle.setText(AppResources.getInstance(self).getString(R.string.y_kleniyor));
      previousButton.setEnabled(false);
      nextButton.setEnabled(false);
    }
    else
    {
      RadioHolder.getInstance(self).service.radioActivity = this;
      RadioService localRadioService = RadioHolder.getInstance(self).service;
      // currentIndex must be a valid position in radioList: at 0 the first entry's name becomes
      // the title, and an index at or past the list size throws IndexOutOfBoundsException.
      Radio radio = (Radio)localRadioService.radioList.get(localRadioService.currentIndex);
      radioTitle.setText(radio.getName());
    }
  }
}
