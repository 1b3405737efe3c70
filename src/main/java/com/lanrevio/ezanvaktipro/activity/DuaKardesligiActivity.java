package com.lanrevio.ezanvaktipro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import ads.AdManager;

import app.dua.DuaKardesligiFragment;
import dua.DuaListesiFragment;
import app.language.LanguagePrefs;

import com.google.android.gms.common.api.Status;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import signin.SignInResultReader;

import helpers.FragmentHelper;
import locale.LanguageHelper;

import app.ui.AppResources;

import account.SignInResult;

import callback.TaskCompleteListener;

import credential.IdTokenAuthCredential;

/**
 * Shows the prayer list and finishes the Google sign-in started from DuaKardesligiFragment, whose
 * result arrives here through onActivityResult.
 */
public class DuaKardesligiActivity extends AppCompatActivity {

    /**
     * Kept in a field so the list fragment added under the "DuaListesiFragment" tag can be reached
     * after onCreate.
     */
    public DuaListesiFragment duaListesiFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_kardesligi);

        String savedLanguage = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = savedLanguage;
        if (savedLanguage != null) {
            LanguageHelper.setLocale(this, savedLanguage);
        }

        if (AppResources.getInstance(this).isPremium() && AdManager.enabled && !AdManager.getInstance(this).isAdFree()) {
            AdManager.getInstance(this).load();
        }

        duaListesiFragment = new DuaListesiFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The transaction is added without a back-stack entry, so back leaves the activity instead
        // of removing the fragment.
        BackStackRecord transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        transaction.j(R.id.main_container, duaListesiFragment, "DuaListesiFragment");
        transaction.e(false);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results from a sign-in this app started are handled. The static flag is cleared
        // first, so a later result, or a failure further down, is not treated as a second sign-in.
        if (DuaKardesligiFragment.signingIn) {
            DuaKardesligiFragment.signingIn = false;
            SignInResult signInResult = SignInResultReader.fromIntent(intent);
            Status status = signInResult.status;
            String message;
            if (status.s()) {
                // The fragment is looked up by its own tag, which differs from the list fragment's
                // tag used in onCreate. If it is not attached, the result is dropped and nothing
                // is logged.
                DuaKardesligiFragment fragment = (DuaKardesligiFragment) getSupportFragmentManager().D("DuaKardesligiFragment");
                if (fragment == null) {
                    return;
                }
                String idToken = signInResult.account.idToken;
                // Only the ID token is passed on, and the second argument is null, so the
                // credential carries the token alone.
                IdTokenAuthCredential credential = new IdTokenAuthCredential(idToken, null);
                fragment.auth.signIn(credential).addOnCompleteListener(fragment.getActivity(), new TaskCompleteListener(fragment, 7));
                message = "Google sign in success";
            } else {
                message = status.a + " : Google sign in failed :" + status.b;
            }
            // Both outcomes are logged at error level under the same tag, so one log filter shows
            // success and failure.
            Log.e("Google Sing in", message);
        }
    }

}
