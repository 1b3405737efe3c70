package com.lanrevio.ezanvaktipro;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

/**
 * Routes lifecycle events to AppOpenManager; only ON_START is handled.
 */
public class AppOpenManager_LifecycleAdapter
{
  public final AppOpenManager receiver;
  
  public AppOpenManager_LifecycleAdapter(AppOpenManager paramAppOpenManager)
  {
    receiver = paramAppOpenManager;
  }
  
  public final void callMethods(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
  {
    boolean hasLogger = logger != null;
    // Calls marked for any-event delivery are ignored; onStart is bound to ON_START alone.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START)
    {
      if (hasLogger)
      {
        Map calledMethods = logger.a;
        Integer mask = (Integer) calledMethods.get("onStart");
        int intValue;
        if (mask != null) {
          intValue = mask;
        } else {
          intValue = 0;
        }
        // Bit 0x1 marks onStart as delivered; the mask is updated before checking, so a repeat
        // call is skipped.
        boolean alreadyCalled = (intValue & 0x1) != 0;
        calledMethods.put("onStart", intValue | 0x1);
        // each method is delivered only once per logger
        if (alreadyCalled) {
          return;
        }
      }
      receiver.onStart();
    }
  }
}
