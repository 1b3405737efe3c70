/*
 * Runs one of thirty short tasks, picked by the int kind, against two untyped objects held as
 * target and payload. run() switches on kind. Each branch casts target and payload to the types
 * that branch expects, so a caller must pair a kind with the matching objects or the cast fails.
 * The branches cover an ad load, a messenger connection and its request timeout, a long
 * measurement start-up with consent handling, trigger-registration results with backoff, session
 * and screen reporting, text-listener cleanup, socket frame assembly, a map marker and a location
 * retry loop. The three constructors differ only in argument order, and one of them fixes the
 * kind. toString() adds detail only for kind 20.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.internal.d0_2;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzw;
import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.internal.measurement.zzdt;
import com.google.android.gms.internal.measurement.zzox;
import com.google.android.gms.internal.measurement.zzrl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.firebase.auth.FirebaseAuth;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.location.ContentFragment;
import app.ui.NearbyMosqueSearchTask;
import ci.ConnectivityHolder;
import n7.MarkerOptions;
import q7.c0_2;
import q7.d1_2;
import q7.d2;
import q7.d3_2;
import q7.e0_2;
import q7.e2_2;
import q7.e4_2;
import q7.f0_2;
import q7.f4_2;
import q7.h0_2;
import q7.h1_2;
import q7.h3_2;
import q7.h4_2;
import q7.i1_2;
import q7.j0_2;
import q7.l0_2;
import q7.l1_2;
import q7.m0_2;
import q7.n3_2;
import q7.o2_2;
import q7.o3_2;
import q7.p0_2;
import q7.q2_2;
import q7.r0_2;
import q7.r1_2;
import q7.s1_2;
import q7.s2_2;
import q7.t0_2;
import q7.t1_2;
import q7.t2_2;
import q7.u1_2;
import q7.v3_2;
import q7.w0_2;
import q7.w1_2;
import q7.w3_2;
import q7.x1_2;
import q7.x2_2;
import q7.y0_2;
import q7.z1_2;
import q7.z2_2;
import s2.NetworkCallback;

// Runs one of several small tasks, chosen by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run() and in toString(). Any value outside 0 to 28 reaches the default
     * branch, which casts the objects for a network-callback unregister.
     */
    public final int kind;
    /**
     * First object; its type depends on kind. For example it is the ad view for kind 0, the future
     * for kind 20, the frame string for kind 23, and the Context for kind 28.
     */
    public final Object target;
    /**
     * Second object; like target, its type depends on kind. Kind 4 needs an i1_2 here and kind 28
     * needs a ContentFragment, because the private helpers cast it without checking.
     */
    public final Object payload;

    /**
     * Takes kind first, then target, then payload. The other general constructor takes payload
     * first and kind last, so callers must keep the two orders apart.
     */
    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 24. A socket error whose cause is an EOFException is logged through the connection's j
     * without the throwable. Any other error, including one with no cause, is logged with the
     * error attached. Both paths then call la.v_2.a on the same connection.
     */
    private void handleWebSocketError() {
        ua.d_2 error = (ua.d_2) target;
        Throwable cause = error.getCause();
        u2.k_2 holder = (u2.k_2) payload;
        if (cause != null && error.getCause() instanceof EOFException) {
            ((la.v_2) holder.c).j.a(null, "WebSocket reached EOF.");
        } else {
            ((la.v_2) holder.c).j.a(error, "WebSocket error.");
        }
        la.v_2.a((la.v_2) holder.c);
    }

    /**
     * Kind 26. Does nothing when the list in target is empty. Otherwise the first element goes to
     * a1.j_2.z and the holder in payload is examined.
     */
    private void notifyListeners() {
        Iterator iterator = ((ArrayList) target).iterator();
        if (iterator.hasNext()) {
            a1.j_2.z(iterator.next());
            u2.k_2 holder = (u2.k_2) payload;
            if (((sa.a_2) holder.c).c()) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Kind 27. Packs the MarkerOptions into a Parcel and sends it through the map delegate held by
     * the search task. It turns the returned binder into a marker object with zzw.zzb. A
     * RemoteException is rethrown wrapped in androidx.fragment.app.y_2 with 4, so callers see an
     * unchecked exception.
     */
    private void addMarker() {
        u2.c_2 map = ((NearbyMosqueSearchTask) payload).mapFragment.a;
        MarkerOptions markerOptions = (MarkerOptions) target;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Rejects null options with the given message before any Parcel is obtained, so a null
            // never reaches the delegate.
            z9.g_2.s(markerOptions, "MarkerOptions must not be null.");
            zza delegate = (m7.e_2) map.b;
            Parcel data = delegate.zza();
            zzc.zzd(data, markerOptions);
            // Transaction 11 adds the marker on the map delegate.
            Parcel reply = delegate.zzH(11, data);
            zzw.zzb(reply.readStrongBinder());
            // The binder must be read before recycle(), because a recycled Parcel may be reused
            // and its contents are no longer valid.
            reply.recycle();
            return;
        } catch (RemoteException e) {
            throw new androidx.fragment.app.y_2(e, 4);
        }
    }

    /**
     * Kind 28. Polls the "gps" last-known location, reposting this same runnable every second
     * through the fragment's handler. The attempt count lives in fragment.retryCount. Starting
     * from 0, misses raise it to 1 through 9 and each reposts, so about nine seconds pass before
     * the tenth miss gives up.
     */
    private void checkLastKnownLocation() {
        ContentFragment fragment = (ContentFragment) payload;
        Location lastKnownLocation = fragment.locationManager.getLastKnownLocation("gps");
        if (lastKnownLocation != null) {
            // updateLocation takes longitude before latitude, the reverse of the usual order;
            // swapping them would silently move the point.
            fragment.updateLocation(lastKnownLocation.getLongitude(), lastKnownLocation.getLatitude());
        } else {
            if (++fragment.retryCount < 10) {
                // The same instance is posted again, so no per-attempt state lives here; the count
                // is kept only on the fragment.
                fragment.handler.postDelayed(this, 1000L);
                // Returning here skips the removeCallbacks at the end, which would otherwise
                // cancel the retry just posted.
                return;
            }
            // After ten misses the fragment stops receiving updates as a listener. The count is
            // reset to 0 so a later start gets a full ten tries.
            fragment.locationManager.removeUpdates(fragment);
            Context context = (Context) target;
            fragment.retryCount = 0;
            // checkSelfPermission returns PERMISSION_GRANTED, which is 0, when granted.
            // Permissions are requested only when both fine and coarse are missing, with 15522 as
            // the request code. If either is held, network updates start.
            if (e0.j_2.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0
                    && e0.j_2.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                d0.g_2.a(fragment.requireActivity(),
                        new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"}, 15522);
            } else {
                // Fall back to network location updates.
                fragment.locationManager.requestLocationUpdates("network", 1000L, 10.0F, fragment);
                fragment.handler.postDelayed(new z9.k_2(fragment, 11), 1000L);
            }
        }
        // Reached after a fix is found or after giving up; it drops any queued copy of this
        // runnable so polling ends.
        fragment.handler.removeCallbacks(this);
    }

    /**
     * The default branch: any kind not listed in run(), including negative values and those above
     * 28, lands here.
     */
    private void unregisterNetworkCallback() {
        ((ConnectivityHolder) payload).connectivityManager.unregisterNetworkCallback((NetworkCallback) target);
    }

    @Override
    public final void run() {
        // Each case reads only target and payload and returns when done. The shared state that
        // branches change lives in the objects they cast, not in this runnable.
        switch (kind) {
            case 0:
                {
                    // Kind 0. Passes the request's a to the view's a.b. An IllegalStateException
                    // is reported through zzbtq under the tag "BaseAdView.loadAd" instead of
                    // reaching the caller's thread.
                    k_2 adView = (k_2) target;
                    h_2 adRequest = (h_2) payload;
                    try {
                        adView.a.b(adRequest.a);
                    } catch (IllegalStateException e) {
                        zzbtq.zza(adView.getContext()).zzh(e, "BaseAdView.loadAd");
                    }
                    return;
                }
            case 1:
                {
                    // Kind 1. Handles a bound service under the connection's lock, so c, a and the
                    // failure call do not interleave with other code synchronized on the same
                    // connection.
                    q6.k_2 connection = (q6.k_2) target;
                    IBinder service = (IBinder) payload;
                    synchronized (connection) {
                        // break connected skips the failure call once setup succeeds. break failed
                        // carries an exception message to it. A null binder falls through with its
                        // own message.
                        connected: {
                            String message;
                            failed: {
                                if (service != null) {
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        connection.c = new p4.a_2(service);
                                    } catch (RemoteException e) {
                                        message = e.getMessage();
                                        break failed;
                                    }
                                    // a becomes 2 only after c is built, and only then is q6.j_2
                                    // handed to the executor in f.c. A failure instead goes to
                                    // connection.a(0, message) and leaves c unset by this branch.
                                    connection.a = 2;
                                    ((ScheduledExecutorService) connection.f.c).execute(new q6.j_2(connection, 0));
                                    break connected;
                                }
                                message = "Null service connection";
                            }
                            connection.a(0, message);
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Kind 2. A request timeout, keyed by the request's a. It acts only if the id
                    // is still present in e. If the response already arrived and removed the
                    // entry, the lookup returns null and nothing happens.
                    q6.k_2 connection = (q6.k_2) target;
                    int requestId = ((q6.m_2) payload).a;
                    synchronized (connection) {
                        q6.m_2 request = (q6.m_2) connection.e.get(requestId);
                        if (request != null) {
                            Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                            connection.e.remove(requestId);
                            // The pending request is removed before it is failed, so it cannot be
                            // completed twice. connection.c() then runs while still holding the
                            // lock.
                            request.a(new r4.a_2("Timed out waiting for response", null));
                            connection.c();
                        }
                    }
                    return;
                }
            case 3:
                {
                    ((r1_2) target).zzd();
                    if (o3.k_2.t()) {
                        ((r1_2) target).zzl().y(this);
                    } else {
                        int scheduled = ((q7.o_2) payload).c == 0L ? 0 : 1;
                        ((q7.o_2) payload).c = 0L;
                        if (scheduled != 0) {
                            ((q7.o_2) payload).c();
                        }
                    }
                    return;
                }
            case 4:
                {
                    i1_2 app = (i1_2) payload;
                    x1_2 config = (x1_2) target;
                    d1_2 scheduler = app.x;
                    i1_2.d(scheduler);
                    scheduler.p();
                    q7.t_2 deviceInfo = new q7.t_2(app);
                    deviceInfo.r();
                    app.J = deviceInfo;
                    long dynamiteVersion = config.f;
                    f0_2 appMetadata = new f0_2(app, dynamiteVersion);
                    appMetadata.x();
                    app.K = appMetadata;
                    h0_2 localStore = new h0_2(app);
                    localStore.x();
                    app.H = localStore;
                    t2_2 serviceClient = new t2_2(app);
                    serviceClient.x();
                    app.I = serviceClient;
                    // The three blocks share one pattern: throw if b is set, run the init, add one
                    // to the shared counter U, then set b. Running this case twice on the same app
                    // throws "Can't initialize twice" at the first block. If an init throws, b
                    // stays false.
                    e4_2 initUtils = app.z;
                    if (initUtils.b) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    initUtils.f0();
                    ((i1_2) initUtils.a).U.incrementAndGet();
                    initUtils.b = true;
                    r0_2 initPrefs = app.v;
                    if (initPrefs.b) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    initPrefs.x();
                    ((i1_2) initPrefs.a).U.incrementAndGet();
                    initPrefs.b = true;
                    f0_2 metadata = app.K;
                    if (metadata.b) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    metadata.C();
                    ((i1_2) metadata.a).U.incrementAndGet();
                    metadata.b = true;
                    j0_2 logger = app.w;
                    i1_2.d(logger);
                    Long version = 102001L;
                    l0_2 infoLog = logger.z;
                    infoLog.d("App measurement initialized, version", version);
                    i1_2.d(logger);
                    infoLog.c("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String packageName = appMetadata.z();
                    // The hint is logged only when app.b is empty. o0, given the package name and
                    // u.c, picks between the message saying faster debug logging is on and the
                    // command that turns it on.
                    if (TextUtils.isEmpty(app.b)) {
                        String hint;
                        if (initUtils.o0(packageName, app.u.c)) {
                            i1_2.d(logger);
                            hint = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                        } else {
                            i1_2.d(logger);
                            hint = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                    + packageName;
                        }
                        infoLog.c(hint);
                    }
                    i1_2.d(logger);
                    logger.A.c("Debug-level message logging enabled");
                    // S is compared with the counter U that the init blocks increment. A mismatch
                    // is only logged with both numbers. Start-up continues, and L is set true
                    // whatever the result.
                    int expectedComponents = app.S;
                    AtomicInteger initializedComponents = app.U;
                    if (expectedComponents != initializedComponents.get()) {
                        i1_2.d(logger);
                        Integer expected = app.S;
                        Integer initialized = initializedComponents.get();
                        logger.f.b(expected, "Not all components initialized", initialized);
                    }
                    app.L = true;
                    zzdt initParams = config.g;
                    d1_2 initScheduler = app.x;
                    i1_2.d(initScheduler);
                    initScheduler.p();
                    boolean triggersSupported = zzrl.zza();
                    e4_2 utils = app.z;
                    q7.g_2 options = app.u;
                    // The broadcast receiver for trigger availability is registered only when
                    // zzrl.zza() is true, the G0 option is on and utils.E0() is true. The same
                    // three tests guard the trigger thread at the end of this case.
                    if (triggersSupported && options.C(null, q7.x_2.G0)) {
                        i1_2.c(utils);
                        if (utils.E0()) {
                            utils.p();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                            i1_2 receiverApp = (i1_2) utils.a;
                            g.v_2 receiver = new g.v_2(receiverApp, 5, 0);
                            e0.j_2.registerReceiver(utils.zza(), receiver, filter, 2);
                            utils.zzj().A.c("Registered app receiver");
                        }
                    }
                    r0_2 prefs = app.v;
                    i1_2.c(prefs);
                    // consent starts as the stored value, and its b gives the stored source. The
                    // branches below may pick a default that replaces it before recorder.K runs.
                    u1_2 consent = prefs.D();
                    boolean manifestConsentStates = zzox.zza();
                    t1_2 analyticsStorage = t1_2.ANALYTICS_STORAGE;
                    s1_2 uninitialized = s1_2.UNINITIALIZED;
                    long creationTime = app.V;
                    z1_2 recorder = app.D;
                    int consentSource = consent.b;
                    u1_2 defaultConsent;
                    u1_2 resetConsent;
                    // Both arms share one three-way rule. The manifest arm reads s1_2 states; the
                    // other reads Booleans. First, a manifest default wins if prefs.v(-10) accepts
                    // source -10. Second, with no id from app.j().A() or a stored source outside
                    // 0, 10, 30 and 40, zzg may be parsed. Third, otherwise a null reset is
                    // recorded.
                    if (manifestConsentStates && options.C(null, q7.x_2.W0)) {
                        s1_2 adStorage = options.y("google_analytics_default_allow_ad_storage", false);
                        s1_2 analyticsState = options.y("google_analytics_default_allow_analytics_storage", false);
                        // The default is built only when at least one of the two manifest storage
                        // values is set and prefs.v accepts source -10. Otherwise this arm moves
                        // to the parsing or reset rules.
                        if ((adStorage != uninitialized || analyticsState != uninitialized) && prefs.v(-10)) {
                            EnumMap states = new EnumMap<>(t1_2.class);
                            states.put(t1_2.AD_STORAGE, adStorage);
                            states.put(analyticsStorage, analyticsState);
                            defaultConsent = new u1_2(states, -10);
                        } else if (TextUtils.isEmpty(app.j().A())
                                || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30
                                && consentSource != 30 && consentSource != 40) {
                            // Parsing happens only when the id is empty, zzg exists and
                            // prefs.v(30) allows source 30. The parsed value must also pass t().
                            // defaultConsent is assigned inside the test, so a parse that fails
                            // t() is set back to null.
                            if (!TextUtils.isEmpty(app.j().A()) || initParams == null || initParams.zzg == null || !prefs.v(30)
                                    || !(defaultConsent = u1_2.f(30, initParams.zzg)).t()) {
                                defaultConsent = null;
                            }
                        } else {
                            // This branch runs only with an id present and a stored source of 0,
                            // 10, 30 or 40. It records a null consent at source -10 with the
                            // creation time and picks no default.
                            i1_2.b(recorder);
                            resetConsent = new u1_2(null, null, -10);
                            recorder.L(resetConsent, creationTime, false);
                            defaultConsent = null;
                        }
                    } else {
                        Boolean allowAdStorage = options.A("google_analytics_default_allow_ad_storage");
                        Boolean allowAnalyticsStorage = options.A("google_analytics_default_allow_analytics_storage");
                        if ((allowAdStorage != null || allowAnalyticsStorage != null) && prefs.v(-10)) {
                            defaultConsent = new u1_2(allowAdStorage, allowAnalyticsStorage, -10);
                        } else if (TextUtils.isEmpty(app.j().A())
                                || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30
                                && consentSource != 30 && consentSource != 40) {
                            if (!TextUtils.isEmpty(app.j().A()) || initParams == null || initParams.zzg == null || !prefs.v(30)
                                    || !(defaultConsent = u1_2.f(30, initParams.zzg)).t()) {
                                defaultConsent = null;
                            }
                        } else {
                            i1_2.b(recorder);
                            resetConsent = new u1_2(null, null, -10);
                            recorder.L(resetConsent, creationTime, false);
                            defaultConsent = null;
                        }
                    }
                    // A chosen default is recorded with the Z0 option as its last flag. It also
                    // replaces consent, so recorder.K below sees it instead of the stored value.
                    if (defaultConsent != null) {
                        i1_2.b(recorder);
                        recorder.L(defaultConsent, creationTime, options.C(null, q7.x_2.Z0));
                        consent = defaultConsent;
                    }
                    i1_2.b(recorder);
                    recorder.K(consent);
                    // dmaSource is the stored DMA consent source. Inside dmaDone, a manifest
                    // ad-user-data value wins when u1_2.i(-10, dmaSource) is true. Otherwise the
                    // same id and source rule as above decides between parsing zzg and a reset.
                    int dmaSource = prefs.C().a;
                    boolean manifestDmaStates = zzox.zza();
                    j0_2 log = app.w;
                    dmaDone: {
                        q7.q_2 dmaConsent;
                        boolean overwrite;
                        if (manifestDmaStates && options.C(null, q7.x_2.W0)) {
                            // In the manifest arm, ad personalization is only logged; only ad user
                            // data becomes a q7.q_2 passed to recorder.J.
                            s1_2 adPersonalization = options.y("google_analytics_default_allow_ad_personalization_signals", true);
                            if (adPersonalization != uninitialized) {
                                i1_2.d(log);
                                log.B.d("Default ad personalization consent from Manifest", adPersonalization);
                            }
                            s1_2 adUserData = options.y("google_analytics_default_allow_ad_user_data", true);
                            if (adUserData != uninitialized && u1_2.i(-10, dmaSource)) {
                                i1_2.b(recorder);
                                EnumMap states = new EnumMap<>(t1_2.class);
                                states.put(t1_2.AD_USER_DATA, adUserData);
                                recorder.J(new q7.q_2(states, -10, null, null), options.C(null, q7.x_2.Z0));
                                break dmaDone;
                            }
                        } else {
                            Boolean allowAdUserData = options.A("google_analytics_default_allow_ad_user_data");
                            if (allowAdUserData != null && u1_2.i(-10, dmaSource)) {
                                i1_2.b(recorder);
                                dmaConsent = new q7.q_2(-10, null, allowAdUserData, null);
                                overwrite = options.C(null, q7.x_2.Z0);
                                recorder.J(dmaConsent, overwrite);
                                break dmaDone;
                            }
                        }
                        // For example, with an id present and dmaSource 30 the reset branch
                        // records an all-null q7.q_2 at -10. With no id, zzg is parsed at source
                        // 30 when u1_2.i allows it.
                        if (TextUtils.isEmpty(app.j().A()) || dmaSource != 0 && dmaSource != 30) {
                            if (TextUtils.isEmpty(app.j().A()) && initParams != null && initParams.zzg != null
                                    && u1_2.i(30, dmaSource)) {
                                q7.q_2 parsedConsent = q7.q_2.b(30, initParams.zzg);
                                if (parsedConsent.e()) {
                                    i1_2.b(recorder);
                                    recorder.J(parsedConsent, options.C(null, q7.x_2.Z0));
                                }
                            }
                            // allow_personalized_ads is set from zzg only when prefs.B.c() returns
                            // null, so this branch does not replace a value already held there.
                            if (TextUtils.isEmpty(app.j().A()) && initParams != null && initParams.zzg != null
                                    && prefs.B.c() == null) {
                                Boolean allowPersonalizedAds = q7.q_2.a(initParams.zzg);
                                if (allowPersonalizedAds != null) {
                                    i1_2.b(recorder);
                                    recorder.I(initParams.zze, "allow_personalized_ads", allowPersonalizedAds.toString(), false);
                                }
                            }
                        } else {
                            i1_2.b(recorder);
                            dmaConsent = new q7.q_2(-10, null, null, null);
                            overwrite = options.C(null, q7.x_2.Z0);
                            recorder.J(dmaConsent, overwrite);
                        }
                    }
                    Boolean tcfEnabled = options.A("google_analytics_tcf_data_enabled");
                    if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                        i1_2.d(log);
                        log.A.c("TCF client enabled.");
                        i1_2.b(recorder);
                        recorder.p();
                        recorder.zzj().A.c("Register tcfPrefChangeListener.");
                        if (recorder.H == null) {
                            i1_2 listenerApp = (i1_2) recorder.a;
                            recorder.I = new e2_2(recorder, listenerApp, 1);
                            recorder.H = new d2(recorder);
                        }
                        recorder.n().z().registerOnSharedPreferenceChangeListener(recorder.H);
                        i1_2.b(recorder);
                        recorder.S();
                    }
                    t0_2 firstOpenTime = prefs.u;
                    // First open is written only while the stored value is 0, so it keeps its
                    // first value. The one exception is an app id change further down, which
                    // writes it again.
                    if (firstOpenTime.a() == 0L) {
                        i1_2.d(log);
                        Long firstOpen = creationTime;
                        log.B.d("Persisting first open", firstOpen);
                        firstOpenTime.b(creationTime);
                    }
                    i1_2.b(recorder);
                    d0_2 sgtmSettings = recorder.E;
                    // The stored L value is cleared with null only when both L() and M() on the
                    // settings object are true.
                    if (sgtmSettings.L() && sgtmSettings.M()) {
                        r0_2 settingsPrefs = ((i1_2) sgtmSettings.b).v;
                        i1_2.c(settingsPrefs);
                        settingsPrefs.L.d(null);
                    }
                    checkDone: {
                        // When app.f() is false and app.e() is true, missing permissions and
                        // disabled components are only logged, ending with "Uploading is not
                        // possible". When e() is also false nothing is logged.
                        if (!app.f()) {
                            if (app.e()) {
                                i1_2.c(utils);
                                if (!utils.p0("android.permission.INTERNET")) {
                                    i1_2.d(log);
                                    log.f.c("App is missing INTERNET permission");
                                }
                                if (!utils.p0("android.permission.ACCESS_NETWORK_STATE")) {
                                    i1_2.d(log);
                                    log.f.c("App is missing ACCESS_NETWORK_STATE permission");
                                }
                                Context context = app.a;
                                // The receiver and service checks are skipped when
                                // a7.c_2.a(context).h() or options.t() is true.
                                if (!a7.c_2.a(context).h() && !options.t()) {
                                    if (!e4_2.V(context)) {
                                        i1_2.d(log);
                                        log.f.c("AppMeasurementReceiver not registered/enabled");
                                    }
                                    boolean serviceEnabled;
                                    try {
                                        // A null PackageManager, a missing component
                                        // (NameNotFoundException) and a disabled service all count
                                        // as not enabled.
                                        PackageManager packageManager = context.getPackageManager();
                                        if (packageManager != null) {
                                            ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                                                    "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                                            if (serviceInfo != null && serviceInfo.enabled) {
                                                serviceEnabled = true;
                                            } else {
                                                serviceEnabled = false;
                                            }
                                        } else {
                                            serviceEnabled = false;
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        serviceEnabled = false;
                                    }
                                    if (!serviceEnabled) {
                                        i1_2.d(log);
                                        log.f.c("AppMeasurementService not registered/enabled");
                                    }
                                }
                                i1_2.d(log);
                                log.f.c("Uploading is not possible. App measurement disabled");
                            }
                        } else {
                            boolean noGmpAppId = TextUtils.isEmpty(app.j().A());
                            g3.c_2 instanceId = prefs.v;
                            appIdChecked: {
                                // When both the id and the metadata's A are empty, the whole
                                // stored-id comparison is skipped and nothing is written.
                                if (noGmpAppId) {
                                    f0_2 checkedMetadata = app.j();
                                    checkedMetadata.w();
                                    if (TextUtils.isEmpty(checkedMetadata.A)) {
                                        break appIdChecked;
                                    }
                                }
                                app.m();
                                String gmpAppId = app.j().A();
                                prefs.p();
                                String storedGmpAppId = prefs.A().getString("gmp_app_id", null);
                                f0_2 currentMetadata = app.j();
                                currentMetadata.w();
                                String admobAppId = currentMetadata.A;
                                prefs.p();
                                if (e4_2.a0(gmpAppId, storedGmpAppId, admobAppId, prefs.A().getString("admob_app_id", null))) {
                                    i1_2.d(log);
                                    log.z.c("Rechecking which service to use due to a GMP App Id change");
                                    prefs.p();
                                    Boolean measurementEnabled = prefs.E();
                                    SharedPreferences.Editor editor = prefs.A().edit();
                                    editor.clear();
                                    editor.apply();
                                    if (measurementEnabled != null) {
                                        prefs.u(measurementEnabled);
                                    }
                                    i1_2.b(app.H);
                                    app.H.B();
                                    app.I.F();
                                    app.I.E();
                                    firstOpenTime.b(creationTime);
                                    instanceId.d(null);
                                }
                                // The current ids are written after any reset, so the next start
                                // compares against them rather than the old values.
                                String currentGmpAppId = app.j().A();
                                prefs.p();
                                SharedPreferences.Editor editor = prefs.A().edit();
                                editor.putString("gmp_app_id", currentGmpAppId);
                                editor.apply();
                                f0_2 latestMetadata = app.j();
                                latestMetadata.w();
                                String currentAdmobAppId = latestMetadata.A;
                                prefs.p();
                                SharedPreferences.Editor admobEditor = prefs.A().edit();
                                admobEditor.putString("admob_app_id", currentAdmobAppId);
                                admobEditor.apply();
                            }
                            // The instance id is cleared when the stored consent does not grant
                            // analytics storage. That cleared value is what recorder.W receives
                            // next.
                            if (!prefs.D().j(analyticsStorage)) {
                                instanceId.d(null);
                            }
                            i1_2.b(recorder);
                            recorder.W(instanceId.c());
                            i1_2.c(utils);
                            boolean hasRemoteConfig = false;
                            // Presence of the remote-config library is probed by loading its class
                            // by name. ClassNotFoundException leaves hasRemoteConfig false, and
                            // any stored rollouts are then cleared with a warning.
                            try {
                                utils.zza().getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                                hasRemoteConfig = true;
                            } catch (ClassNotFoundException e) {}
                            if (!hasRemoteConfig) {
                                g3.c_2 rollouts = prefs.K;
                                if (!TextUtils.isEmpty(rollouts.c())) {
                                    i1_2.d(log);
                                    log.w.c("Remote config removed with active feature rollouts");
                                    rollouts.d(null);
                                }
                            }
                            // With both ids empty the rest of this arm is skipped by breaking out
                            // of checkDone. The trigger block and the final prefs.D write still
                            // run.
                            if (TextUtils.isEmpty(app.j().A())) {
                                f0_2 fallbackMetadata = app.j();
                                fallbackMetadata.w();
                                if (TextUtils.isEmpty(fallbackMetadata.A)) {
                                    break checkDone;
                                }
                            }
                            boolean enabled = app.e();
                            SharedPreferences sharedPreferences = prefs.c;
                            // The deferred flag is written, as the inverse of app.e(), only when
                            // prefs has no such key (or c is null) and options.G() is false. An
                            // existing value is left alone.
                            if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection"))
                                    && !options.G()) {
                                prefs.y(!enabled);
                            }
                            if (enabled) {
                                i1_2.b(recorder);
                                recorder.P();
                            }
                            h3_2 sessionTracker = app.y;
                            i1_2.b(sessionTracker);
                            sessionTracker.e.z();
                            // After clearing the session tracker's e, the client gets a fresh
                            // empty AtomicReference. Then an x2_2 carrying appInfo from M(false)
                            // and the bundle from prefs.N is queued through client.z.
                            app.l().A(new AtomicReference<>());
                            t2_2 client = app.l();
                            Bundle bundle = prefs.N.g();
                            client.p();
                            client.w();
                            f4_2 appInfo = client.M(false);
                            client.z(new x2_2(client, appInfo, bundle, 0));
                        }
                    }
                    if (zzrl.zza() && options.C(null, q7.x_2.G0)) {
                        i1_2.c(utils);
                        if (utils.E0()) {
                            i1_2.b(recorder);
                            h1_2 triggerTask = new h1_2(recorder, 0);
                            // h1_2 runs on its own new thread, not on the thread running this
                            // case.
                            new Thread(triggerTask).start();
                        }
                    }
                    // The last step of kind 4. It is reached on every path that does not throw,
                    // whether or not the app id checks ran.
                    prefs.D.a(true);
                    return;
                }
            case 5:
                {
                    // Kind 5. After handler.a.W(), c.s() on the conditional decides the route:
                    // null goes to service.o, otherwise to service.C. Either is skipped when F
                    // finds no f4_2 for the app id, which z9.g_2.q checks first.
                    l1_2 handler = (l1_2) payload;
                    handler.a.W();
                    q7.f_2 conditional = (q7.f_2) target;
                    if (conditional.c.s() == null) {
                        v3_2 service = handler.a;
                        String appId = conditional.a;
                        z9.g_2.q(appId);
                        f4_2 appInfo = service.F(appId);
                        if (appInfo != null) {
                            service.o(conditional, appInfo);
                        }
                    } else {
                        v3_2 service = handler.a;
                        String appId = conditional.a;
                        z9.g_2.q(appId);
                        f4_2 appInfo = service.F(appId);
                        if (appInfo != null) {
                            service.C(conditional, appInfo);
                        }
                    }
                    return;
                }
            case 6:
                {
                    // Kind 6. Only on API level 30 or higher; below that nothing is queued and T()
                    // is not called. A trigger is skipped when the registered map already has its
                    // key c with a value at least b.
                    z1_2 recorder = (z1_2) target;
                    List triggers = (List) payload;
                    recorder.p();
                    if (Build.VERSION.SDK_INT >= 30) {
                        SparseArray registered = recorder.n().B();
                        for (n3_2 trigger : (List<n3_2>) triggers) {
                            // For example, if registered holds key 5 mapped to 100, a trigger with
                            // c 5 and b 90 is skipped, while one with b 120 is added to O().
                            if (registered.contains(trigger.c) && (Long) registered.get(trigger.c) >= trigger.b) {
                                continue;
                            }
                            recorder.O().add(trigger);
                        }
                        recorder.T();
                    }
                    return;
                }
            case 7:
                {
                    // Kind 7. Stores the new value in metadata.D and calls B() only when the old
                    // value was non-null and differed. null to "x" skips B(), "x" to "y" runs it,
                    // and "x" to "x" skips it.
                    q7.d0_2 recorder = (z1_2) target;
                    String value = (String) payload;
                    f0_2 metadata = recorder.q();
                    String previous = metadata.D;
                    boolean changed = previous != null && !previous.equals(value);
                    metadata.D = value;
                    if (changed) {
                        recorder.q().B();
                    }
                    return;
                }
            case 8:
                {
                    // Kind 8. Sets the recorder's interceptor d. Clearing with null and setting
                    // the same one again always pass. Setting a different one is checked by
                    // z9.g_2.t, with "EventInterceptor already set.", to require that no
                    // interceptor is currently held.
                    z1_2 recorder = ((AppMeasurementDynamiteService) payload).a.D;
                    i1_2.b(recorder);
                    u2.e_2 interceptor = (u2.e_2) target;
                    recorder.p();
                    recorder.w();
                    if (interceptor != null) {
                        w1_2 current = recorder.d;
                        if (interceptor != current) {
                            z9.g_2.t("EventInterceptor already set.", current == null);
                        }
                    }
                    recorder.d = interceptor;
                    return;
                }
            case 9:
                {
                    // Kind 9. The session id is null when storage consent is denied, when
                    // prefs.w(now) is true, or when the stored F value is 0. Otherwise it is that
                    // stored value.
                    z1_2 recorder = (z1_2) payload;
                    m0.g_2 sessionManager = recorder.v();
                    Long sessionId;
                    if (!sessionManager.n().D().s()) {
                        sessionManager.zzj().y.c("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        r0_2 prefs = sessionManager.n();
                        ((y6.b_2) sessionManager.zzb()).getClass();
                        if (!prefs.w(System.currentTimeMillis()) && sessionManager.n().F.a() != 0L) {
                            sessionId = sessionManager.n().F.a();
                        } else {
                            sessionId = null;
                        }
                    }
                    Object receiver = target;
                    // A found id is sent to the receiver through utils.K. Otherwise zza(null)
                    // tells the receiver there is none, and a RemoteException from that call is
                    // logged, not thrown.
                    if (sessionId != null) {
                        e4_2 utils = ((i1_2) recorder.a).z;
                        i1_2.c(utils);
                        utils.K((zzdl) receiver, sessionId);
                    } else {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            ((zzdl) receiver).zza(null);
                        } catch (RemoteException e) {
                            j0_2 log = ((i1_2) recorder.a).w;
                            i1_2.d(log);
                            log.f.d("getSessionId failed with exception", e);
                        }
                    }
                    return;
                }
            case 10:
                ((z1_2) payload).B((Boolean) target, true);
                return;
            case 11:
                {
                    // Kind 11. The proposed DMA consent is stored only if u1_2.i accepts its
                    // source over the stored one. Otherwise it is logged as lower precedence and
                    // dropped, with no service call.
                    z1_2 recorder = (z1_2) payload;
                    r0_2 prefs = recorder.n();
                    q7.q_2 dmaConsent = (q7.q_2) target;
                    prefs.p();
                    q7.q_2 storedConsent = prefs.C();
                    boolean accepted;
                    if (u1_2.i(dmaConsent.a, storedConsent.a)) {
                        SharedPreferences.Editor editor = prefs.A().edit();
                        editor.putString("dma_consent_settings", dmaConsent.b);
                        editor.apply();
                        accepted = true;
                    } else {
                        accepted = false;
                    }
                    if (accepted) {
                        recorder.zzj().B.d("Setting DMA consent(FE)", dmaConsent);
                        // After storing, if u().I() is true an s2_2 is queued on the client after
                        // p() and w(). If it is false, client.D(false) runs instead.
                        boolean serviceAvailable = recorder.u().I();
                        t2_2 client = recorder.u();
                        if (serviceAvailable) {
                            client.p();
                            client.w();
                            client.z(new s2_2(client, 1));
                        } else {
                            client.D(false);
                        }
                    } else {
                        j0_2 log = recorder.zzj();
                        Integer source = dmaConsent.a;
                        log.z.d("Lower precedence consent source ignored, proposed source", source);
                    }
                    return;
                }
            case 12:
                {
                    // Kind 12. With no service in client.d the screen is only logged as unsent. A
                    // null screen still sends the package name, with id 0 and null name and class.
                    t2_2 client = (t2_2) payload;
                    e0_2 service = client.d;
                    if (service == null) {
                        client.zzj().f.c("Failed to send current screen to service");
                    } else {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            q2_2 screen = (q2_2) target;
                            long screenId;
                            String screenClass;
                            String packageName;
                            String screenName;
                            if (screen == null) {
                                packageName = client.zza().getPackageName();
                                screenId = 0L;
                                screenName = null;
                                screenClass = null;
                            } else {
                                screenId = screen.c;
                                screenName = screen.a;
                                screenClass = screen.b;
                                packageName = client.zza().getPackageName();
                            }
                            service.p(screenId, screenName, screenClass, packageName);
                            // client.L() runs only after p(...) returns; a RemoteException skips
                            // it and is logged.
                            client.L();
                        } catch (RemoteException e) {
                            client.zzj().f.d("Failed to send current screen to the service", e);
                        }
                    }
                    return;
                }
            case 13:
                {
                    // Kind 13. Acts only when client.d is set. It clears it, logs the component
                    // and calls E(), so a repeated disconnect does nothing.
                    t2_2 client = ((z2_2) payload).c;
                    ComponentName component = (ComponentName) target;
                    client.p();
                    if (client.d != null) {
                        client.d = null;
                        client.zzj().B.d("Disconnected from device MeasurementService", component);
                        client.p();
                        client.E();
                    }
                    return;
                }
            case 14:
                {
                    // Kind 14, built by the two-argument constructor. Appends the task to
                    // service.D, creating the list on first use, then calls Y().
                    v3_2 service = (v3_2) target;
                    service.W();
                    Runnable task = (Runnable) payload;
                    service.zzl().p();
                    if (service.D == null) {
                        service.D = new ArrayList<>();
                    }
                    service.D.add(task);
                    service.Y();
                    return;
                }
            case 15:
                {
                    // Kind 15. Builds the service's components in a fixed order. p0_2 is the one
                    // created without u(). A mismatch between F and G is only logged, and A is
                    // then set true.
                    v3_2 service = (v3_2) payload;
                    service.zzl().p();
                    service.y = new w0_2(service);
                    q7.k_2 database = new q7.k_2(service);
                    database.u();
                    service.c = database;
                    q7.g_2 config = service.K();
                    y0_2 configSource = service.a;
                    z9.g_2.q(configSource);
                    config.d = configSource;
                    d3_2 sessionData = new d3_2(service);
                    sessionData.u();
                    service.w = sessionData;
                    h4_2 validator = new h4_2(service);
                    validator.u();
                    service.f = validator;
                    o2_2 uploadScheduler = new o2_2(service);
                    uploadScheduler.u();
                    service.v = uploadScheduler;
                    o3_2 auditor = new o3_2(service);
                    auditor.u();
                    service.e = auditor;
                    service.d = new p0_2(service);
                    if (service.F != service.G) {
                        j0_2 log = service.zzj();
                        Integer initialized = service.F;
                        Integer expected = service.G;
                        log.f.b(initialized, "Not all upload components initialized", expected);
                    }
                    service.A = true;
                    service.zzl().p();
                    q7.k_2 db = service.c;
                    v3_2.r(db);
                    db.C0();
                    q7.k_2 triggerDb = service.c;
                    v3_2.r(triggerDb);
                    triggerDb.p();
                    triggerDb.t();
                    // Stale trigger rows are removed only when c0() is true and the h0 age value
                    // is not 0. The row check uses abs, so rows too far ahead of now are removed
                    // as well as old ones.
                    if (triggerDb.c0()) {
                        c0_2 staleTriggerAge = q7.x_2.h0;
                        if (((Long) staleTriggerAge.a(null)).longValue() != 0L) {
                            SQLiteDatabase sqlDatabase = triggerDb.w();
                            ((y6.b_2) triggerDb.zzb()).getClass();
                            // For example, with age 1000 ms and now at 10000, a row at 8500 is
                            // deleted (gap 1500), one at 9500 is kept and one at 11500 is deleted.
                            int rowsDeleted = sqlDatabase.delete("trigger_uris",
                                    "abs(timestamp_millis - ?) > cast(? as integer)",
                                    new String[]{String.valueOf(System.currentTimeMillis()),
                                    String.valueOf(staleTriggerAge.a(null))});
                            if (rowsDeleted > 0) {
                                j0_2 log = triggerDb.zzj();
                                Integer deleted = rowsDeleted;
                                log.B.d("Deleted stale trigger uris. rowsDeleted", deleted);
                            }
                        }
                    }
                    // The first-run time is written only while it reads 0, using the current
                    // wall-clock millis. After that, y() continues the start.
                    if (service.w.v.a() == 0L) {
                        t0_2 firstRun = service.w.v;
                        ((y6.b_2) service.zzb()).getClass();
                        firstRun.b(System.currentTimeMillis());
                    }
                    service.y();
                    return;
                }
            case 16:
                {
                    // Kind 16. The listener e is removed before e(true) runs on the same delegate.
                    TextView editText = (EditText) target;
                    r8.b_2 delegateHolder = (r8.b_2) payload;
                    editText.removeTextChangedListener(((r8.e_2) delegateHolder.b).e);
                    ((r8.e_2) delegateHolder.b).e(true);
                    return;
                }
            case 17:
                {
                    // Kind 17. The popup state is passed to g and also stored in l, so both match
                    // the view at the moment of the read.
                    boolean popupShowing = ((AutoCompleteTextView) target).isPopupShowing();
                    r8.i_2 listener = (r8.i_2) payload;
                    ((r8.l_2) listener.b).g(popupShowing);
                    ((r8.l_2) listener.b).l = popupShowing;
                    return;
                }
            case 18:
                ((AutoCompleteTextView) target).removeTextChangedListener(((r8.l_2) ((r8.b_2) payload).b).e);
                return;
            case 19:
                ((EditText) target).removeTextChangedListener(((r8.r_2) ((r8.b_2) payload).b).e);
                return;
            case 20:
                {
                    // Kind 20. Handles the result of a trigger registration. z9.g_2.H(future)
                    // reads the future; returning normally counts as success. An
                    // ExecutionException gives its cause, while a RuntimeException or Error is
                    // used as is. Every outcome clears the recorder's w.
                    Object callbackObject = payload;
                    Object future = target;
                    succeeded: {
                        p4.a_2 callback;
                        Throwable cause;
                        failed: {
                            try {
                                if (false) {
                                    throw (ExecutionException) null;
                                }
                                z9.g_2.H((Future) future);
                                break succeeded;
                            } catch (ExecutionException e) {
                                callback = (p4.a_2) callbackObject;
                                cause = e.getCause();
                                break failed;
                            } catch (RuntimeException e) {
                                cause = e;
                            } catch (Error e) {
                                cause = e;
                            }
                            callback = (p4.a_2) callbackObject;
                        }
                        ((z1_2) callback.c).p();
                        z1_2 recorder = (z1_2) callback.c;
                        recorder.w = false;
                        // With the L0 option off, a failure only calls T() and logs, with no retry
                        // bookkeeping. With it on, the cause is sorted into types 1, 2 or 3 below.
                        if (!recorder.l().C(null, q7.x_2.L0)) {
                            ((z1_2) callback.c).T();
                            ((z1_2) callback.c).zzj().f.d("registerTriggerAsync failed with throwable", cause);
                            return;
                        }
                        // 1: retry later, 2: drop the URI, 3: back off and retry
                        int errorType;
                        if (((z1_2) callback.c).l().C(null, q7.x_2.J0)) {
                            z1_2 failedRecorder = (z1_2) callback.c;
                            String message = cause.getMessage();
                            failedRecorder.A = false;
                            if (message != null) {
                                // With J0 on and a message: IllegalStateException, "garbage
                                // collected" or ServiceUnavailableException give type 1, and A is
                                // set if the message contains "Background". A SecurityException
                                // not ending in READ_DEVICE_CONFIG gives type 3. Anything else, a
                                // null message or J0 off gives type 2.
                                if (cause instanceof IllegalStateException || message.contains("garbage collected")
                                        || cause.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                                    if (message.contains("Background")) {
                                        failedRecorder.A = true;
                                    }
                                    errorType = 1;
                                } else if (cause instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                                    errorType = 3;
                                } else {
                                    errorType = 2;
                                }
                            } else {
                                errorType = 2;
                            }
                        } else {
                            errorType = 2;
                        }
                        // errorIndex 0, type 1, logs a retriable error, resets x to 1 and requeues
                        // the trigger. Index 1, type 2, requeues with backoff. Index 2, type 3,
                        // drops the URI through I(), resets x to 1 and calls T().
                        int errorIndex = errorType - 1;
                        if (errorIndex != 0) {
                            if (errorIndex != 1) {
                                if (errorIndex != 2) {
                                    return;
                                }
                                j0_2 log = ((z1_2) callback.c).zzj();
                                m0_2 appId = j0_2.v(((z1_2) callback.c).q().z());
                                log.f.b(appId, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", cause);
                                callback.I();
                                z1_2 droppingRecorder = (z1_2) callback.c;
                                droppingRecorder.x = 1;
                                droppingRecorder.T();
                                return;
                            }
                            ((z1_2) callback.c).O().add((n3_2) callback.b);
                            z1_2 retryRecorder = (z1_2) callback.c;
                            // x doubles after each scheduled retry. From 1 the delays are 1, 2, 4,
                            // 8, 16 and 32 seconds. After the 32-second one x is 64, so the next
                            // failure only resets x to 1 and logs.
                            if (retryRecorder.x > 32) {
                                retryRecorder.x = 1;
                                j0_2 log = retryRecorder.zzj();
                                m0_2 appId = j0_2.v(((z1_2) callback.c).q().z());
                                m0_2 causeText = j0_2.v(cause.toString());
                                log.w.b(appId, "registerTriggerAsync failed. May try later. App ID, throwable", causeText);
                                return;
                            }
                            j0_2 log = retryRecorder.zzj();
                            m0_2 appId = j0_2.v(((z1_2) callback.c).q().z());
                            m0_2 delayText = j0_2.v(String.valueOf(((z1_2) callback.c).x));
                            m0_2 causeText = j0_2.v(cause.toString());
                            log.w.e("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delayText, causeText);
                            z1_2 delayRecorder = (z1_2) callback.c;
                            int delaySeconds = delayRecorder.x;
                            if (delayRecorder.y == null) {
                                i1_2 delayApp = (i1_2) delayRecorder.a;
                                delayRecorder.y = new e2_2(delayRecorder, delayApp, 0);
                            }
                            // delaySeconds is at most 32 here, so the milliseconds value stays
                            // small. The e2_2 delay runner is created once and reused.
                            delayRecorder.y.b(delaySeconds * 1000);
                            ((z1_2) callback.c).x <<= 1;
                            return;
                        }
                        j0_2 log = ((z1_2) callback.c).zzj();
                        m0_2 appId = j0_2.v(((z1_2) callback.c).q().z());
                        m0_2 causeText = j0_2.v(cause.toString());
                        log.w.b(appId,
                                "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                                causeText);
                        z1_2 retriableRecorder = (z1_2) callback.c;
                        retriableRecorder.x = 1;
                        retriableRecorder.O().add((n3_2) callback.b);
                        return;
                    }
                    // Success path. With L0 on, it calls I(), resets x to 1 and logs the
                    // registered URI before T(). With it off, T() runs first and the log follows.
                    p4.a_2 callback = (p4.a_2) callbackObject;
                    ((z1_2) callback.c).p();
                    if (((z1_2) callback.c).l().C(null, q7.x_2.L0)) {
                        callback.I();
                        z1_2 recorder = (z1_2) callback.c;
                        recorder.w = false;
                        recorder.x = 1;
                        j0_2 log = recorder.zzj();
                        String uri = ((n3_2) callback.b).a;
                        log.A.d("Successfully registered trigger URI", uri);
                        ((z1_2) callback.c).T();
                    } else {
                        z1_2 recorder = (z1_2) callback.c;
                        recorder.w = false;
                        recorder.T();
                        j0_2 log = ((z1_2) callback.c).zzj();
                        String uri = ((n3_2) callback.b).a;
                        log.A.d("registerTriggerAsync ran. uri", uri);
                    }
                    return;
                }
            case 21:
                {
                    // Kind 21. Each s9.a_2 in auth.c receives the payload. CopyOnWriteArrayList
                    // iterates a snapshot, so listeners added meanwhile do not disturb the loop.
                    // An empty auth.b then ends the branch.
                    FirebaseAuth auth = (FirebaseAuth) target;
                    for (s9.a_2 listener : (CopyOnWriteArrayList<s9.a_2>) auth.c) {
                        listener.a((tb.b_2) payload);
                    }
                    Iterator iterator = auth.b.iterator();
                    if (iterator.hasNext()) {
                        a1.j_2.z(iterator.next());
                        throw null;
                    }
                    return;
                }
            case 22:
                {
                    // Kind 22. Passes both objects to z9.r_2.a, with payload first.
                    z9.r_2.a((z9.r_2) payload, (x4.t_2) target);
                    return;
                }
            case 23:
                {
                    // Kind 23. Frames are ignored once connection.c is true. With no reader e, a
                    // frame of at most 6 characters is tried as an integer. A positive result goes
                    // to connection.c and the frame carries no data. A number of 0 or less is
                    // dropped outright.
                    la.v_2 connection = (la.v_2) ((u2.k_2) payload).c;
                    String frame = (String) target;
                    if (!connection.c) {
                        connection.d();
                        if (connection.e == null) {
                            countHandled: {
                                if (frame.length() <= 6) {
                                    try {
                                        // For example, "12345" parses and calls c(12345).
                                        // "1234567" is too long to try and "ab" fails to parse;
                                        // both call c(1), and their text is kept as data.
                                        int frameCount = Integer.parseInt(frame);
                                        if (frameCount > 0) {
                                            connection.c(frameCount);
                                        }
                                        frame = null;
                                        break countHandled;
                                    } catch (NumberFormatException e) {
                                        // not a frame count: handle it as frame data
                                    }
                                }
                                connection.c(1);
                            }
                            if (frame == null) {
                                return;
                            }
                        }
                        sa.a_2 logger = connection.j;
                        ma.b_2 reader = connection.e;
                        // Once the reader is frozen through u, adding text throws. Empty frames
                        // add nothing but still count down connection.d.
                        if (reader.u) {
                            throw new IllegalStateException("Trying to add string after reading");
                        }
                        if (frame.length() > 0) {
                            reader.a.add(frame);
                        }
                        // When the countdown reaches 0, the reader is frozen, its text is parsed
                        // into a HashMap and e is cleared. The map then goes to f. A parse or cast
                        // failure logs the collected text, then calls b() and e() on the
                        // connection.
                        if ((connection.d -= 1L) == 0L) {
                            Exception error;
                            StringBuilder builder;
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                ma.b_2 completeReader = connection.e;
                                if (completeReader.u) {
                                    throw new IllegalStateException("Trying to freeze frozen StringListReader");
                                }
                                completeReader.u = true;
                                HashMap message = a7.b_2.I(completeReader.toString());
                                connection.e = null;
                                if (logger.c()) {
                                    logger.a(null, "handleIncomingFrame complete frame: " + message);
                                }
                                ((la.b_2) connection.f).f(message);
                                return;
                            } catch (IOException e) {
                                error = e;
                                builder = new StringBuilder("Error parsing frame: ");
                            } catch (ClassCastException e) {
                                error = e;
                                builder = new StringBuilder("Error parsing frame (cast error): ");
                            }
                            logger.b(builder.append(connection.e.toString()).toString(), error);
                            connection.b();
                            connection.e();
                        }
                    }
                    return;
                }
            case 24:
                handleWebSocketError();
                return;
            case 25:
                ((ma.a_2) payload).h = null;
                ((Runnable) target).run();
                return;
            case 26:
                notifyListeners();
                return;
            case 27:
                addMarker();
                return;
            case 28:
                checkLastKnownLocation();
                return;
            default:
                unregisterNetworkCallback();
                return;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 20:
                {
                    // Kind 20 only. A w3_2 holding the callback is linked after the helper's
                    // current tail f through d, and becomes the new tail. The returned text
                    // therefore includes the callback.
                    t5.j0_2 helper = t5.a0_2.K(this);
                    p4.a_2 callback = (p4.a_2) payload;
                    w3_2 valueHolder = new w3_2();
                    ((w3_2) helper.f).d = valueHolder;
                    helper.f = valueHolder;
                    valueHolder.c = callback;
                    return helper.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * The same three fields as the first constructor, but payload comes first and kind last.
     * Swapping the two object arguments would break the casts in run().
     */
    public DispatchRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 14, so run() appends the runnable to the service's task queue and then calls Y().
     */
    public DispatchRunnable(v3_2 service, Runnable runnable) {
        this.kind = 14;
        this.target = service;
        this.payload = runnable;
    }
}
