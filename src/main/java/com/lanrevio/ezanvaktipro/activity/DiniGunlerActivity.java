/*
 * Shows a four-tab screen backed by a ViewPager. onCreate applies the saved language, may show an
 * interstitial, wires the views, the pager adapter and the TabLayout, gives each tab and the back
 * button a TabClickListener with its own index, and loads a banner unless the user is ad-free.
 * selectTab holds the highlight rule, reading all four card and label fields, so onCreate must
 * assign them before it can run.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdSize;

import app.ui.DiniGunler23Fragment;
import app.ui.DiniGunler24Fragment;
import app.ui.DiniGunler25Fragment;
import app.ui.DiniGunlerPagerAdapter;
import app.ui.HolyDaysFragment;
import ui.TabClickListener;
import app.ui.TabPageChangeListener;

import ads.AdManager;

import app.language.LanguagePrefs;

import com.google.android.material.tabs.TabLayout;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import androidx.core.content.res.ResourcesCompat;

import soup.neumorphism.NeumorphCardView;

import app.ui.AppResources;

import locale.LanguageHelper;

public class DiniGunlerActivity
        extends AppCompatActivity
{
    public NeumorphCardView card1;
    public NeumorphCardView card2;
    public NeumorphCardView card3;
    public NeumorphCardView card4;
    public DiniGunlerActivity self;
    public TextView tab1;
    public TextView tab2;
    public TextView tab3;
    public TextView tab4;
    public ViewPager viewPager;
    /**
     * Four entries, as many as the tabs, the cards and the years array below.
     */
    public final Fragment[] fragments = {new HolyDaysFragment(), new DiniGunler23Fragment(), new DiniGunler24Fragment(), new DiniGunler25Fragment()};
    public final String[] years = { "2024", "2025", "2026", "2027" };

    // highlights the given tab and resets the others
    public static void selectTab(DiniGunlerActivity paramDiniGunlerActivity, NeumorphCardView paramNeumorphCardView, TextView paramTextView)
    {
        // Every card and label is reset first so the previous highlight goes away; selecting card2
        // with tab2 leaves cards 1, 3 and 4 at shape 1 in the normal font, then card2 gets shape 0
        // and tab2 the bold font.
        paramDiniGunlerActivity.card1.setShapeType(1);
        paramDiniGunlerActivity.card2.setShapeType(1);
        paramDiniGunlerActivity.card3.setShapeType(1);
        paramDiniGunlerActivity.card4.setShapeType(1);
        // Fonts load through self, so this needs a completed onCreate; before that, self and the
        // views are null.
        Typeface localTypeface1 = ResourcesCompat.getFont(paramDiniGunlerActivity.self, R.font.avenirnormal);
        Typeface localTypeface2 = ResourcesCompat.getFont(paramDiniGunlerActivity.self, R.font.avenirbold);
        paramDiniGunlerActivity.tab1.setTypeface(localTypeface1);
        paramDiniGunlerActivity.tab2.setTypeface(localTypeface1);
        paramDiniGunlerActivity.tab3.setTypeface(localTypeface1);
        paramDiniGunlerActivity.tab4.setTypeface(localTypeface1);
        // The chosen label and card are styled last so the reset above cannot undo them.
        paramTextView.setTypeface(localTypeface2);
        paramNeumorphCardView.setShapeType(0);
    }

    @Override
    public final void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_dini_gunler);
        String language = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = language;
        if (language != null) {
            LanguageHelper.applyLanguage(this, language);
        }
        // self is assigned before the ad check and the banner code, which pass it to AdManager.
        self = this;
        if (AppResources.getInstance(this).isNetworkAvailable() && AdManager.adsReady && !AdManager.getInstance(self).isAdFree()) {
            AdManager.getInstance(self).showInterstitial();
        }
        View backButton = (ImageView) findViewById(R.id.iv_back_btn);
        tab1 = ((TextView)findViewById(R.id.tv_tab_1));
        tab2 = ((TextView)findViewById(R.id.tv_tab_2));
        tab3 = ((TextView)findViewById(R.id.tv_tab_3));
        tab4 = ((TextView)findViewById(R.id.tv_tab_4));
        card1 = ((NeumorphCardView)findViewById(R.id.neo1));
        card2 = ((NeumorphCardView)findViewById(R.id.neo2));
        card3 = ((NeumorphCardView)findViewById(R.id.neo3));
        card4 = ((NeumorphCardView)findViewById(R.id.neo4));
        viewPager = ((ViewPager)findViewById(R.id.viewpager));
        viewPager.setAdapter(new DiniGunlerPagerAdapter(this, getSupportFragmentManager()));
        ((TabLayout)findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Each listener gets the activity and an index: 0 to 3 for the tabs in order, 4 for the
        // back button.
        tab1.setOnClickListener(new TabClickListener(this, 0));
        tab2.setOnClickListener(new TabClickListener(this, 1));
        tab3.setOnClickListener(new TabClickListener(this, 2));
        tab4.setOnClickListener(new TabClickListener(this, 3));
        backButton.setOnClickListener(new TabClickListener(this, 4));
        LinearLayout layout = (LinearLayout)findViewById(R.id.ll_admob);
        // Unlike the interstitial, the banner check looks only at the ad-free flag, not at the
        // network or adsReady.
        if (!AdManager.getInstance(self).isAdFree())
        {
            AdManager.getInstance(self);
            AdManager.loadBanner(self, AdSize.BANNER, layout);
        }
        else
        {
            AdManager.getInstance(self);
            // INVISIBLE rather than GONE keeps the ad area's space in the layout, so the rest of
            // the screen does not shift.
            layout.setVisibility(View.INVISIBLE);
        }
    }
}
