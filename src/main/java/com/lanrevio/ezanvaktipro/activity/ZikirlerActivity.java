/*
 * Hosts a ZikirSyncFragment, may show an interstitial ad on entry, and finishes Google sign-in for
 * that fragment. onCreate either creates the fragment or recovers it by tag. onActivityResult
 * turns a successful sign-in result into a Firebase credential and signs in through the fragment's
 * firebaseAuth, reporting completion to an ActionListener.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.language.LanguagePrefs;

import ads.AdManager;

import app.remote.ActionListener;
import app.ui.AppResources;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import locale.LanguageHelper;
import helpers.FragmentHelper;

import app.ui.zikir.ZikirSyncFragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;

public class ZikirlerActivity extends AppCompatActivity {

    /**
     * Set in both branches of onCreate; after re-creation the by-tag lookup returns null if no
     * fragment with that tag was restored.
     */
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

        // All three checks must pass before the interstitial shows: the device is online, ads
        // turned on globally, and a non-premium user.
        if(AppResources.getInstance(this).isNetworkAvailable()){
            if(AdManager.adsEnabled) {
                if (!AdManager.getInstance(this).isPremium()) {
                    AdManager.getInstance(this).showInterstitial();
                }
            }
        }

        // A re-created activity gets back the fragments it showed from its saved state.
        if (savedInstanceState == null) {
            zikirlerFragment = new ZikirSyncFragment(0);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
            fragmentTransaction.replace(R.id.main_container, zikirlerFragment, "ZikirlerFragment");
            fragmentTransaction.commit();
        } else {
            zikirlerFragment = (ZikirSyncFragment) getSupportFragmentManager().findFragmentByTag("ZikirlerFragment");
        }


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        // The static flag on ZikirSyncFragment, not requestCode, decides whether a result is
        // treated as sign-in. It is cleared first, so a later unrelated result is not parsed as
        // sign-in.
        if (ZikirSyncFragment.signInRequested) {

            ZikirSyncFragment.signInRequested = false;
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            // A null result or a non-success status, such as a sign-in the user backed out of,
            // ends here without any Firebase call.
            if (result != null && result.getStatus().isSuccess()) {

                // The ID token from the sign-in result becomes the credential passed to
                // firebaseAuth. It relies on zikirlerFragment being the instance created or
                // restored in onCreate.
                String idToken = result.getSignInAccount().getIdToken();

                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);

                // The completion listener is tied to the fragment's activity, and ActionListener
                // receives the fragment along with the int 12.
                zikirlerFragment.firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(zikirlerFragment.getActivity(), new ActionListener(zikirlerFragment, 12));

            }
        }
    }
}
