/*
 * Shows an app-open ad when the whole process comes to the foreground. The constructor registers
 * for per-activity callbacks, which keep currentActivity at the most recently started or resumed
 * activity, and for process lifecycle events, which trigger onStart. onStart shows a loaded ad
 * when none is showing, otherwise calls loadAd; while DilCeviriSplashActivity is current it does
 * neither.
 */
package com.lanrevio.ezanvaktipro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adcallback.OpenAdLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

public class AppOpenManager
  implements Application.ActivityLifecycleCallbacks, LifecycleObserver
{
  /**
   * Static, so all instances share one flag; onStart refuses to show an ad while it is true.
   */
  public static boolean isAdShowing = false;
  public AppOpenAd appOpenAd = null;
  public final Application application;
  public OpenAdLoadCallback loadCallback;
  public Activity currentActivity;
  
  public AppOpenManager(Application paramApplication)
  {
    application = paramApplication;
    paramApplication.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }
  
  public final void loadAd()
  {
    // A request starts only while no ad is cached; the new OpenAdLoadCallback receives this
    // manager.
    if (appOpenAd != null) {
      return;
    }
    loadCallback = new OpenAdLoadCallback(this);
    AdRequest request = new AdRequest.Builder().build();
    OpenAdLoadCallback callback = loadCallback;
    AppOpenAd.load(application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, 1, callback);
  }
  
  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {}
  
  @Override
  public final void onActivityDestroyed(Activity activity)
  {
    // Cleared when any activity is destroyed, even if another activity has since become current.
    currentActivity = null;
  }
  
  @Override
  public final void onActivityPaused(Activity activity) {}
  
  @Override
  public final void onActivityResumed(Activity activity)
  {
    currentActivity = activity;
  }
  
  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
  
  @Override
  public final void onActivityStarted(Activity activity)
  {
    currentActivity = activity;
  }
  
  @Override
  public final void onActivityStopped(Activity activity) {}
  
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart()
  {
    if (!(currentActivity instanceof DilCeviriSplashActivity))
    {
      // If an ad is showing while appOpenAd is still set, the else branch calls loadAd, which
      // returns at once, so no extra request is made.
      if ((!isAdShowing) && (appOpenAd != null))
      {
        Log.d("AppOpenManager", "Will show ad.");
        appOpenAd.show(currentActivity);
      }
      else
      {
        Log.d("AppOpenManager", "Can not show ad.");
        loadAd();
      }
    }
    Log.d("AppOpenManager", "onStart");
  }
}
