package com.lanrevio.ezanvaktipro;

import android.app.Application;
import android.content.Context;

import ads.AdManager;

import callbacks.CompassCallback;
import callbacks.FontGroupListener;

import com.android.volley.toolbox.l_2;
import com.lanrevio.ezanvaktipro.alarm.R;

import fallback.FallbackBackend;

import app.installid.GlideModuleBase;

import com.google.gson.Gson;

import app.language.PreferenceEditorHolder;

import app.ui.AppResources;

import app.location.PlaceDetailsHandler;

import app.location2.CityDialogHandler;

import netutil.QueueFactory;

import network.HttpQueue;

import setup.ComponentRegistry;

import storage.ContextStore;

/**
 * Application entry point: fills in registry parts, publishes the static instance and language
 * holder, then starts one network request.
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
    Context applicationContext = getApplicationContext();
    GlideModuleBase.initialize(applicationContext);
    ComponentRegistry registry = new ComponentRegistry(applicationContext, 11);
    // Each registry slot is filled only when still null, so values already set by the constructor
    // are kept.
    if (registry.backend == null)
    {
      Context context = (Context) registry.context;
      PlaceDetailsHandler placeDetailsHandler = new PlaceDetailsHandler(context);
      registry.backend = placeDetailsHandler;
      // fall back when the handler reports that it is not ready
      if (!placeDetailsHandler.checkReady()) {
        // The handler is replaced by FallbackBackend when checkReady reports it is not ready.
        registry.backend = new FallbackBackend(22);
      }
    }
    if (registry.store == null)
    {
      Context context = (Context) registry.context;
      registry.store = new ContextStore(context, 0);
    }
    if (registry.placeDetailsHandler == null)
    {
      // The placeholder dialog handler must exist first because the new PlaceDetailsHandler is
      // built from it.
      if (registry.jsonDialogHandler == null)
      {
        Gson jsonMapper = new Gson();
        registry.jsonDialogHandler = new CityDialogHandler(jsonMapper, 5);
      }
      CityDialogHandler jsonDialogHandler = (CityDialogHandler) registry.jsonDialogHandler;
      registry.placeDetailsHandler = new PlaceDetailsHandler(jsonDialogHandler);
    }
    if (registry.listenerDialogHandler == null)
    {
      registry.listenerDialogHandler = new CityDialogHandler(registry.createConfirmListener(), 6);
    }
    // Called again even when the listener handler was already set; the result is discarded.
    registry.createConfirmListener();
    // Set before the language holder and request so later static lookups of App.instance see this
    // object.
    instance = this;
    // Lazily creates the shared holder only once, so later onCreate calls reuse it.
    if (PreferenceEditorHolder.languageInstance == null) {
      PreferenceEditorHolder.languageInstance = new PreferenceEditorHolder(this);
    }
    manager = PreferenceEditorHolder.languageInstance;
    getResources();
    HttpQueue queue = QueueFactory.createQueue(this, null);
    String url = AppResources.getInstance(this).getString(R.string.key);
    FontGroupListener listener = new FontGroupListener(this, 20);
    CompassCallback errorListener = new CompassCallback(this, 22);
    queue.add(new l_2(url, listener, errorListener));
  }
}
