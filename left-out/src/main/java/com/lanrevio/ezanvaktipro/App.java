// Left out of com/lanrevio/ezanvaktipro/App.java: the inlined Hawk.init(context).build() (HawkBuilder with Conceal/No encryption,
// SharedPreferences storage, Gson converter, serializer, log interceptor) that nothing reads, and the Volley internals
// replaced by Volley's API.

import android.content.Context;

import callbacks.FontGroupListener;

import com.android.volley.toolbox.l_2;


import fallback.FallbackBackend;

import app.installid.GlideModuleBase;

import com.google.gson.Gson;

import app.location.PlaceDetailsHandler;

import app.location2.CityDialogHandler;

import netutil.QueueFactory;

import network.HttpQueue;

import setup.ComponentRegistry;

import storage.ContextStore;

 * Application entry point: fills in registry parts, publishes the static instance and language
 * holder, then starts one network request.

    Context applicationContext = getApplicationContext();
    /**
     * Runs first, before the registry exists, and receives the application context rather than
     * this object.
     */
    GlideModuleBase.initialize(applicationContext);
    /**
     * The registry is built with the application context. The slot branches below read it back
     * from registry.context and cast it.
     */
    ComponentRegistry registry = new ComponentRegistry(applicationContext, 11);
    // Each registry slot is filled only when still null, so values already set by the constructor
    // are kept.
    if (registry.backend == null)
    {
      // The cast throws ClassCastException if registry.context does not hold a Context.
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
        // A new Gson is made only when this slot is empty; otherwise the existing handler is
        // reused as the source of the PlaceDetailsHandler.
        registry.jsonDialogHandler = new CityDialogHandler(jsonMapper, 5);
      }
      CityDialogHandler jsonDialogHandler = (CityDialogHandler) registry.jsonDialogHandler;
      registry.placeDetailsHandler = new PlaceDetailsHandler(jsonDialogHandler);
    }
    if (registry.listenerDialogHandler == null)
    {
      // The listener passed here comes from createConfirmListener, so that method runs once or
      // twice on this path, depending on the branch.
      registry.listenerDialogHandler = new CityDialogHandler(registry.createConfirmListener(), 6);
    }
    // Called again even when the listener handler was already set; the result is discarded.
    registry.createConfirmListener();

    /**
     * The queue is created after every registry slot is filled, with this application as its
     * context.
     */
    HttpQueue queue = QueueFactory.createQueue(this, null);

    /**
     * Queuing returns at once. The response or error reaches listener or errorListener later.
     */
    queue.add(new l_2(url, listener, errorListener));
