/*
 * Runs once per process start: AdManager.getInstance is called before anything else, then a single
 * Volley StringRequest, a GET because no method is given, is queued for the URL held in
 * R.string.key.
 */
package com.lanrevio.ezanvaktipro;

import android.app.Application;

import ads.AdManager;

import callbacks.CompassCallback;
import app.dispatch2.FontGroupListener;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.language.PreferenceEditorHolder;

import app.ui.AppResources;


/**
 * Application entry point: publishes the static instance and language holder, then starts one
 * network request.
 */
public class App
  extends Application
{
  public static App instance;
  public static PreferenceEditorHolder manager;
  
  @Override
  public final void onCreate()
  {
    super.onCreate();
    AdManager.getInstance(this);
    instance = this;
    // The holder is created only when none exists yet, so one made earlier in the process is
    // reused rather than replaced.
    if (PreferenceEditorHolder.languageInstance == null) {
      PreferenceEditorHolder.languageInstance = new PreferenceEditorHolder(this);
    }
    manager = PreferenceEditorHolder.languageInstance;
    getResources();
    RequestQueue queue = Volley.newRequestQueue(this);
    String url = AppResources.getInstance(this).getString(R.string.key);
    // Success goes to this FontGroupListener and failures to the CompassCallback; each also
    // receives the App and its own int.
    FontGroupListener listener = new FontGroupListener(this, 20);
    CompassCallback errorListener = new CompassCallback(this, 22);
    queue.add(new StringRequest(url, listener, errorListener));
  }
}
