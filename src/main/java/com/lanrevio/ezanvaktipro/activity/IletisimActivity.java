/*
 * Shows a contact form with name, e-mail and message fields; sending is handed to a
 * ContactFormClickListener that receives the activity, the three fields and the send button. The
 * saved language is applied and ads are preloaded before the views are wired, and the back icon
 * runs the normal back navigation.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import app.language.LanguagePrefs;
import app.ui.ContactFormClickListener;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import locale.LanguageHelper;

import app.ui.AppResources;

public class IletisimActivity extends AppCompatActivity {

    /**
     * Refers back to this same activity; it is set in onCreate and used for the AdManager lookups.
     */
    public IletisimActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iletisim);

        String savedLanguage = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = savedLanguage;
        if (savedLanguage != null) {
            LanguageHelper.setLocale(this, savedLanguage);
        }

        activity=this;

        // The preload needs all three conditions: a network connection, AdManager enabled, and not
        // ad-free.
        if (AppResources.getInstance(this).isNetworkAvailable() && AdManager.enabled && !AdManager.getInstance(activity).isAdFree()) {
            AdManager.getInstance(activity).load();
        }

        //View'ların adlarını belirtiyoruz.
        ImageView iv_back_btn = findViewById(R.id.iv_back_btn);
        Button gonderBtn = findViewById(R.id.btn_send);
        // The listener takes e-mail, name and message in that order, which differs from the order
        // the fields are looked up here.
        EditText et_mesaj = findViewById(R.id.et_mesaj);
        EditText et_email = findViewById(R.id.et_email);
        EditText et_ad = findViewById(R.id.et_ad);

        //Mesaj göndermek için ContactFormClickListener nesnesi oluştur
        gonderBtn.setOnClickListener(new ContactFormClickListener(this,et_email, et_ad, et_mesaj, gonderBtn));

        // Geri buton tıklanıncaki durumu..
        iv_back_btn.setOnClickListener(v -> onBackPressed());
    }

}
