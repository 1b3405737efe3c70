/*
 * Sets up a screen that applies the saved language, preloads ads when allowed, and puts a list
 * fragment into the main container. It also finishes a Google sign-in: when a result arrives while
 * the static DuaKardesligiFragment.signingIn flag is set, it turns the Google ID token into a
 * Firebase credential and signs in through the auth object of the fragment tagged
 * DuaKardesligiFragment.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.AdManager;

import app.dua.DuaKardesligiFragment;
import app.dua.DuaListFragment;
import app.language.LanguagePrefs;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import helpers.FragmentHelper;
import locale.LanguageHelper;

import app.ui.AppResources;

import app.remote.ActionListener;

public class DuaKardesligiActivity extends AppCompatActivity {

    /**
     * Public so other code can reach the list fragment; it is reassigned to a new instance on
     * every onCreate.
     */
    public DuaListFragment duaListesiFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_kardesligi);

        String savedLanguage = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = savedLanguage;
        if (savedLanguage != null) {
            LanguageHelper.setLocale(this, savedLanguage);
        }

        if (AppResources.getInstance(this).isNetworkAvailable() && AdManager.enabled && !AdManager.getInstance(this).isAdFree()) {
            AdManager.getInstance(this).load();
        }

        duaListesiFragment = new DuaListFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The DuaListesiFragment tag lets findFragmentByTag locate this fragment later; there is
        // no savedInstanceState check, so a re-created activity also gets a fresh list fragment.
        FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        transaction.replace(R.id.main_container, duaListesiFragment, "DuaListesiFragment");
        transaction.commit();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // requestCode and resultCode are not checked; the static flag alone decides whether this
        // is a sign-in reply, and it is cleared first so only one result is handled per sign-in.
        if (DuaKardesligiFragment.signingIn) {
            DuaKardesligiFragment.signingIn = false;
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            Status status = signInResult.getStatus();
            String message;
            if (status.isSuccess()) {
                DuaKardesligiFragment fragment = (DuaKardesligiFragment) getSupportFragmentManager().findFragmentByTag("DuaKardesligiFragment");
                // If no fragment with that tag is attached, the result is dropped without signing
                // in or logging.
                if (fragment == null) {
                    return;
                }
                String idToken = signInResult.getSignInAccount().getIdToken();
                // Only the ID token is passed; the access token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                fragment.auth.signInWithCredential(credential).addOnCompleteListener(fragment.getActivity(), new ActionListener(fragment, 7));
                message = "Google sign in success";
            } else {
                message = status.getStatusCode() + " : Google sign in failed :" + status.getStatusMessage();
            }
            Log.e("Google Sing in", message);
        }
    }

}
