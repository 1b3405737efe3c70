/*
 * Shows a live-stream page in a full-screen WebView whose address comes from the api_kabe_canli
 * string resource, after applying the saved language.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.language.LanguagePrefs;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import locale.LanguageHelper;

public class KabeCanliActivity extends AppCompatActivity {

    public WebView webView;
    public String url;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kabe_canli);

        String savedLanguage = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = savedLanguage;
        if (savedLanguage != null) {
            LanguageHelper.setLocale(this, savedLanguage);
        }
        webView=findViewById(R.id.webview);
        url = getString(R.string.api_kabe_canli);

        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // These settings are changed after loadUrl is called; JavaScript is on, the page is fitted
        // to the screen width, and pinch zoom works with the on-screen zoom buttons hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A static switch that allows remote debugging of every WebView in the app process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(true);
        // With a plain WebViewClient, links clicked in the page load inside this WebView instead
        // of opening an external browser.
        webView.setWebViewClient(new WebViewClient());

    }

}
