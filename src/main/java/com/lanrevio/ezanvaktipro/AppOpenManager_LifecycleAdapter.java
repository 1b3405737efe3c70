/*
 * Lets the lifecycle library deliver events to AppOpenManager directly: only ON_START is
 * forwarded, to onStart, and the onAny pass is ignored.
 */
package com.lanrevio.ezanvaktipro;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter
{
  public final AppOpenManager receiver;
  
  public AppOpenManager_LifecycleAdapter(AppOpenManager paramAppOpenManager)
  {
    receiver = paramAppOpenManager;
  }
  
  public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
  {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START)
    {
      // Without a logger the call is made unconditionally; with one, approveCall decides whether
      // onStart runs.
      if (hasLogger)
      {
        // each method is delivered only once per logger
        if (!logger.approveCall("onStart", 1)) {
          return;
        }
      }
      receiver.onStart();
    }
  }
}
