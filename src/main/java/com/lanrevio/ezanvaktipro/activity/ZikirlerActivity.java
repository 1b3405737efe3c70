package com.lanrevio.ezanvaktipro.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.language.LanguagePrefs;

import ads.AdManager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import locale.LanguageHelper;
import helpers.FragmentHelper;

import app.ui.zikir.ZikirSyncFragment;

import o6.b_2;

import r9.o_2;

/**
 * Screen for dhikr. It shows an interstitial when allowed and finishes the sign-in result for its
 * fragment.
 */
public class ZikirlerActivity extends AppCompatActivity {

    public ZikirSyncFragment zikirlerFragment;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_zikirler);

        String language = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = language;
        if (language != null) {
            LanguageHelper.applyLanguage(this, language);
        }

        // All three checks must pass before the interstitial shows: the j.a_2 condition, ads
        // turned on globally, and a non-premium user.
        if(j.a_2.d(this).h()){
            if(AdManager.adsEnabled) {
                if (!AdManager.getInstance(this).isPremium()) {
                    AdManager.getInstance(this).showInterstitial();
                }
            }
        }

        zikirlerFragment = new ZikirSyncFragment(0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        a_2 fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
        fragmentTransaction.j(R.id.main_container, zikirlerFragment, "ZikirlerFragment");
        fragmentTransaction.e(false);


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        // The static flag makes sure only the result of a sign-in started by the fragment is
        // handled. It is cleared first, so a second result is ignored.
        if (ZikirSyncFragment.signInRequested) {

            ZikirSyncFragment.signInRequested = false;
            j6.a_2.b.getClass();
            b_2 result = d9.i_2.s(data);

            if (result.a.s()) {

                // The ID token from the sign-in result becomes the credential passed to
                // firebaseAuth. It relies on zikirlerFragment being the instance created in
                // onCreate.
                String idToken = result.b.c;

                o_2 credential = new o_2(idToken, null);

                zikirlerFragment.firebaseAuth.d(credential)
                        .addOnCompleteListener(zikirlerFragment.getActivity(), new q6.i_2(zikirlerFragment, 12));

            }
        }
    }
}
