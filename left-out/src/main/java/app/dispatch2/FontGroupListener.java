// Left out of app/dispatch2/FontGroupListener.java: library members of the merged class (Crashlytics breadcrumbs and crash handler, Firestore change merge and overlay
// transaction, Material swipe-dismiss, protobuf rope balancing, encoders-json writer, measurement deferred deep link,
// Firebase token-refresh retry, Gson constructor, recaptcha continuation, the library kinds' constructors).

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import android.view.View;

import accessibility.ViewActionCallback;
import accessibility.ViewCommand;
import app.callbacks.BundleKeyConsumer;

import app.dua.DuaMenuFragment;
import app.installid.RefreshFailedException;

import app.ui.AlertDialogBuilder;

import breadcrumbs.AnalyticsReceiverRegistry;
import checks.Assertions;
import crashreport.CrashController;
import crashreport.CrashCore;
import crashreport.EventLogSink;
import crashreport.LogWriteTask;
import crashreport.Preconditions;
import crashreport.TaskAwaiter;
import crashreport.UncaughtExceptionTask;
import documents.DocumentEntry;
import documents.DocumentId;
import documents.MutableDocumentEntry;
import encoding.JsonEncoderConfig;
import encoding.JsonEncoderContext;

import jsonconstruct.InstanceFactory;

import jsonreflection.ReflectionSupport;

import localstore.ChangeCollector;
import localstore.LocalDataStore;
import localstore.OverlayBuilder;

import logging.TaggedLogger;
import netrequest.ErrorCallback;
import netrequest.RequestError;
import netrequest.ResponseCallback;
import recaptcha.RecaptchaCall;
import settings.SettingsSource;

import tokenrefresh.TokenRefreshScheduler;
import tokenrefresh.TokenRefresher;
import viewchange.ChangeType;
import viewchange.DocumentChange;
import viewcompat.LayoutDirections;
import viewcompat.ViewTracker;

import com.google.android.gms.internal.measurement.zzqn;
import com.google.android.gms.tasks.Continuation;

import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.protobuf.ByteString;
import com.google.protobuf.RopeByteString;

import java.io.IOException;
import java.io.StringWriter;

import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import java.util.ArrayDeque;

import java.util.Arrays;

import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class FontGroupListener implements NetworkResponseListener, ViewCommand, ViewActionCallback, OnFailureListener, Continuation, BundleKeyConsumer, AnalyticsReceiverRegistry, OverlayBuilder, ChangeCollector, InstanceFactory, ResponseCallback, androidx.appcompat.widget.z1_2, OnSuccessListener, MenuItemCallback, SelectionListener, ErrorCallback {


    /**
     * Builds {"name": name, "parameters": {...}} from every bundle key. Bundle {count: 3} with
     * name "open" gives {"name":"open","parameters":{"count":3}}. org.json drops keys whose value
     * is null.
     */
    public static String toEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public final void registerAnalyticsReceiver(EventLogSink sink) {
        // Until this runs, `target` is null and deliverWithKey drops every event.
        this.target = sink;
        // Level 3 is Log.DEBUG.
        boolean loggable = Log.isLoggable("FirebaseCrashlytics", 3);
        if (loggable) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void deliverWithKey(Bundle bundle, String name) {
        EventLogSink sink = (EventLogSink) this.target;
        if (sink != null) {
            try {
                // Every breadcrumb message begins with "$A$:" ahead of the JSON.
                String message = "$A$:" + toEventJson(bundle, name);
                CrashCore core = sink.core;
                core.getClass();
                // The breadcrumb time is milliseconds since core.startTime, not wall-clock time.
                long elapsed = System.currentTimeMillis() - core.startTime;
                CrashController controller = core.controller;
                controller.getClass();
                LogWriteTask logWriteTask = new LogWriteTask(controller, elapsed, message);
                // The write is queued on the controller's worker, so this returns before the entry
                // is stored.
                controller.worker.execute(logWriteTask);
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    // Folds a new change into the pending change recorded for the same document.
    public final void mergeChange(DocumentChange change) {
        DocumentEntry document = change.document;
        DocumentId key = ((MutableDocumentEntry) document).key;
        // `target` must be a TreeMap keyed by document key, as the kind-13 constructor creates. At
        // most one pending change is kept per document.
        DocumentChange previous = (DocumentChange) ((TreeMap) this.target).get(key);
        if (previous == null) {
            ((TreeMap) this.target).put(key, change);
            return;
        }
        ChangeType added = ChangeType.ADDED;
        ChangeType metadata = ChangeType.METADATA;
        ChangeType oldType = previous.type;
        ChangeType newType = change.type;
        // Merge table, old then new. A non-ADDED change after METADATA replaces it. METADATA after
        // anything but REMOVED keeps the old type with the new document. MODIFIED after MODIFIED
        // stays MODIFIED. ADDED then MODIFIED stays ADDED. ADDED then REMOVED drops the entry
        // entirely. MODIFIED then REMOVED becomes REMOVED with the earlier document. REMOVED then
        // ADDED becomes MODIFIED. Every other pair, such as ADDED after ADDED or METADATA after
        // REMOVED, reaches Assertions.fail.
        if (newType == added || oldType != metadata) {
            ChangeType removed = ChangeType.REMOVED;
            if (newType == metadata && oldType != removed) {
                change = new DocumentChange(oldType, document);
            } else {
                ChangeType modified = ChangeType.MODIFIED;
                if (newType == modified && oldType == modified) {
                    change = new DocumentChange(modified, document);
                } else if (newType == modified && oldType == added) {
                    change = new DocumentChange(added, document);
                } else if (newType == removed && oldType == added) {
                    ((TreeMap) this.target).remove(key);
                    return;
                } else if (newType == removed && oldType == modified) {
                    change = new DocumentChange(removed, previous.document);
                } else if (newType == added && oldType == removed) {
                    change = new DocumentChange(modified, document);
                } else {
                    Assertions.fail("Unsupported combination of changes %s after %s", newType, oldType);
                    throw null;
                }
            }
        }
        ((TreeMap) this.target).put(key, change);
    }

    @Override
    public final boolean dismissView(View view) {
        // Returns false without moving the view when the behaviour's `s` check is false.
        if (!((SwipeDismissBehavior) this.target).s(view)) {
            return false;
        }
        WeakHashMap viewMap = ViewTracker.views;
        boolean flip = false;
        // Direction 1 is View.LAYOUT_DIRECTION_RTL.
        boolean rtl = LayoutDirections.getLayoutDirection(view) == 1;
        int direction = ((SwipeDismissBehavior) this.target).c;
        // The view slides left when `c` is 0 in RTL or 1 in LTR, and right otherwise. For a
        // 300-px-wide view, the offset is -300 or +300.
        if ((direction == 0 && rtl) || (direction == 1 && !rtl)) {
            flip = true;
        }
        int width = view.getWidth();
        if (flip) {
            width = -width;
        }
        view.offsetLeftAndRight(width);
        // Alpha 0 hides the view after the offset is applied.
        view.setAlpha(0.0f);
        ((SwipeDismissBehavior) this.target).getClass();
        return true;
    }

    // Pushes a piece onto the rebalancing stack, merging smaller pieces below it into ropes.
    public final void pushByteString(ByteString piece) {
        Object stack = this.target;
        if (piece.isBalanced()) {
            int size = piece.size();
            // binarySearch returns the match index or -(insertionPoint)-1. The conversion gives
            // the deepest depth whose minimum length is no more than `size`. For a size between
            // the depth-3 and depth-4 minimums, the search returns -5, and -(-5+1)-1 = 3.
            int depth = Arrays.binarySearch(RopeByteString.minLengthByDepth, size);
            if (depth < 0) {
                depth = (-(depth + 1)) - 1;
            }
            int nextMinLength = RopeByteString.minLength(depth + 1);
            // The piece goes on as is only when the stack is empty or its top is at least the next
            // depth's minimum length. Otherwise smaller pieces below are merged first.
            if (((ArrayDeque) stack).isEmpty() || ((ByteString) ((ArrayDeque) stack).peek()).size() >= nextMinLength) {
                ((ArrayDeque) stack).push(piece);
                return;
            }
            int minLength = RopeByteString.minLength(depth);
            ByteString merged = (ByteString) ((ArrayDeque) stack).pop();
            // Shorter entries are popped and joined with the older one on the left, so byte order
            // matches push order.
            while (!((ArrayDeque) stack).isEmpty() && ((ByteString) ((ArrayDeque) stack).peek()).size() < minLength) {
                merged = new RopeByteString((ByteString) ((ArrayDeque) stack).pop(), merged);
            }
            RopeByteString rope = new RopeByteString(merged, piece);
            while (!((ArrayDeque) stack).isEmpty()) {
                // The combined rope keeps absorbing stack entries while they are shorter than the
                // minimum for the rope's next depth. Then it is pushed as one entry.
                int ropeDepth = Arrays.binarySearch(RopeByteString.minLengthByDepth, rope.totalLength);
                if (ropeDepth < 0) {
                    ropeDepth = (-(ropeDepth + 1)) - 1;
                }
                if (((ByteString) ((ArrayDeque) stack).peek()).size() >= RopeByteString.minLength(ropeDepth + 1)) {
                    break;
                }
                rope = new RopeByteString((ByteString) ((ArrayDeque) stack).pop(), rope);
            }
            ((ArrayDeque) stack).push(rope);
            return;
        }
        // Unbalanced ropes are split and both halves are pushed, left first, to keep byte order.
        // Recursion follows the rope's depth.
        if (piece instanceof RopeByteString) {
            RopeByteString rope = (RopeByteString) piece;
            pushByteString(rope.left);
            pushByteString(rope.right);
            return;
        }
        // Any other unbalanced ByteString type is rejected.
        throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + String.valueOf(piece.getClass()));
    }

        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);

                transaction.i(existing);

            transaction.c();
            ((MelvatecPageFragment) this.target).melvatecDialog.m(transaction, "TemalarFragment");

        transaction.j(R.id.main_container, nextFragment, tag);
        transaction.c();
        transaction.e(false);

    /**
     * IOException is swallowed. The result is whatever was written before the failure, possibly
     * partial or empty.
     */
    public final String serializeToString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            writeTo(obj, stringWriter);
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    public final void writeTo(Object obj, Writer writer) throws IOException {
        JsonEncoderConfig config = (JsonEncoderConfig) this.target;
        // A fresh encoder context is built for each call from the shared config.
        JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
        context.encode(obj);
        context.finish();
        // Flushing after finish() lets buffered output reach the caller's writer.
        context.writer.flush();
    }


    public final void onErrorResponse(RequestError error) {

                        selectFragment.cityText.setText(city.getName());

                            String townId = ((Town) townList.get(i)).getIlceId();

                        selectFragment.cityDialog.i(false, false);

                        selectFragment.countryText.setText(country.getName());

                        selectFragment.cityText.setText(((City) cityList.get(0)).getName());

                            String townId = ((Town) townList.get(i)).getIlceId();

                        selectFragment.countryDialog.i(false, false);

    public final void handleUncaughtException(SettingsSource settingsSource, Thread thread, Throwable throwable) {
        CrashController controller = (CrashController) this.target;
        // Locking on the controller handles concurrent crashes one at a time. The crashing thread
        // blocks until the worker task ends or TaskAwaiter gives up. Errors are logged, never
        // rethrown.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The start time is taken once and passed to the task so the report carries it.
            Task task = controller.worker.submit(new UncaughtExceptionTask(controller, currentTimeMillis, throwable, thread, settingsSource));
            try {
                TaskAwaiter.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public final void onNetworkResponse(String url, int status, Throwable error, byte[] body, Map headers) {
        // Only kind 0 handles the deferred deep link itself. Any other kind passes the response to
        // a NetworkResponseHandler target.
        if (this.kind != 0) {
            ((NetworkResponseHandler) this.target).handleNetworkResponse(url, status, error, body, headers);
            return;
        }
        MeasurementRuntime runtime = (MeasurementRuntime) this.target;
        runtime.getClass();
        int succeeded = 0;
        // Only 200, 204 and 304 with no exception count as success.
        if ((status == 200 || status == 204 || status == 304) && error == null) {
            succeeded = 1;
        }
        MeasurementLogger logger = runtime.logger;
        if (succeeded == 0) {
            MeasurementRuntime.ensureLoggerInitialized(logger);
            logger.warn.logPair(Integer.valueOf(status), "Network Request for Deferred Deep Link failed. response, exception", error);
            return;
        }
        MeasurementPrefs prefs = runtime.prefs;
        MeasurementRuntime.ensureInitialized(prefs);
        // The retrieved flag is set as soon as the request succeeds, before the body is checked.
        // Empty, invalid or unparsable bodies still count as retrieved.
        prefs.deepLinkRetrieved.set(true);
        if (body == null || body.length == 0) {
            MeasurementRuntime.ensureLoggerInitialized(logger);
            logger.verbose.log("Deferred Deep Link response empty.");
            return;
        }
        try {
            // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
            String json = new String(body);
            JSONObject jsonObject = new JSONObject(json);
            String deepLink = jsonObject.optString("deeplink", "");
            if (TextUtils.isEmpty(deepLink)) {
                MeasurementRuntime.ensureLoggerInitialized(logger);
                logger.verbose.log("Deferred Deep Link is empty.");
                return;
            }
            String gclid = jsonObject.optString("gclid", "");
            String gbraid = jsonObject.optString("gbraid", "");
            String gadSource = jsonObject.optString("gad_source", "");
            double timestamp = jsonObject.optDouble("timestamp", 0.0d);
            Bundle bundle = new Bundle();
            boolean extraParamsEnabled = zzqn.zza();
            MeasurementConfig config = runtime.config;
            MeasurementUtils utils = runtime.utils;
            boolean proceed = true;
            // With the extra-parameter flag on, gbraid and gad_source are added only when
            // non-empty. Both branches reject a link that fails isValidDeepLink.
            if (extraParamsEnabled && config.isEnabled(null, MeasurementFlags.DEFERRED_LINK_PARAMS)) {
                MeasurementRuntime.ensureInitialized(utils);
                if (utils.isValidDeepLink(deepLink)) {
                    if (!TextUtils.isEmpty(gbraid)) {
                        bundle.putString("gbraid", gbraid);
                    }
                    if (!TextUtils.isEmpty(gadSource)) {
                        bundle.putString("gad_source", gadSource);
                    }
                } else {
                    MeasurementRuntime.ensureLoggerInitialized(logger);
                    logger.warn.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                    proceed = false;
                }
            } else {
                MeasurementRuntime.ensureInitialized(utils);
                if (!utils.isValidDeepLink(deepLink)) {
                    MeasurementRuntime.ensureLoggerInitialized(logger);
                    logger.warn.logPair(gclid, "Deferred Deep Link validation failed. gclid, deep link", deepLink);
                    proceed = false;
                }
            }
            if (!proceed) {
                return;
            }
            if (zzqn.zza()) {
                config.readFlag(MeasurementFlags.DEFERRED_LINK_PARAMS);
            }
            // gclid is always put, even as an empty string.
            bundle.putString("gclid", gclid);
            bundle.putString("_cis", "ddp");
            runtime.eventLogger.logEvent("auto", "_cmp", bundle);
            MeasurementRuntime.ensureInitialized(utils);
            if (!TextUtils.isEmpty(deepLink)) {
                try {
                    SharedPreferences.Editor editor = utils.zza().getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                    editor.putString("deeplink", deepLink);
                    // The timestamp is stored as the raw bits of the double. Readers must decode
                    // it with Double.longBitsToDouble.
                    editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                    // commit() writes synchronously and reports success. The broadcast is sent
                    // only after a successful write.
                    proceed = editor.commit();
                } catch (RuntimeException e) {
                    utils.zzj().error.logValue("Failed to persist Deferred Deep Link. exception", e);
                    proceed = false;
                }
                if (proceed) {
                    Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                    utils.zza().sendBroadcast(intent);
                }
            }
        } catch (JSONException e) {
            // A malformed body is only logged. The retrieved flag set above stays true.
            MeasurementRuntime.ensureLoggerInitialized(logger);
            logger.error.logValue("Failed to parse the Deferred Deep Link response. exception", e);
        }
    }


            case 6:
                // Only RefreshFailedException schedules a retry. Other failures are ignored here.
                if (exc instanceof RefreshFailedException) {
                    TaggedLogger logger = TokenRefresher.LOGGER;
                    logger.verbose("Failure to refresh token; scheduling refresh after failure");
                    TokenRefresher refresher = ((TokenRefreshScheduler) this.target).refresher;
                    // Doubles the retry delay through 960 seconds; any other value restarts at 30.
                    int delay = (int) refresher.delaySeconds;
                    // Sequence: 30, 60, 120, 240, 480, 960, then 960 again. Any value outside that
                    // sequence resets to 30.
                    refresher.delaySeconds = (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480)
                            ? (delay != 960 ? 30L : 960L)
                            : 2L * refresher.delaySeconds;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The next attempt is due delay×1000 ms from now. With delay 120 that is
                    // 120000 ms later, and the handler is posted with the same interval.
                    refresher.nextRefreshAt = refresher.delaySeconds * 1000L + currentTimeMillis;
                    logger.verbose(FragmentHelper.join("Scheduling refresh for ", refresher.nextRefreshAt));
                    refresher.handler.postDelayed(refresher.refreshTask, refresher.delaySeconds * 1000L);
                }
                return;

                AlertDialogBuilder builder;

                    builder = new AlertDialogBuilder(((PremiumUyelikActivity) this.target).activityContext, R.style.AlertDialogTheme);
                    builder.setTitle(AppResources.from(((PremiumUyelikActivity) this.target).activityContext).getString(R.string.app_name));
                    builder.setMessage(AppResources.from(((PremiumUyelikActivity) this.target).activityContext).getString(R.string.ads_remove_aciklama));
                    builder.disableCancel();
                    okText = AppResources.from(((PremiumUyelikActivity) this.target).activityContext).getString(R.string.ok);

                    builder = new AlertDialogBuilder(((PremiumUyelikActivity) this.target).activityContext, R.style.AlertDialogTheme);
                    builder.setTitle(AppResources.from(((PremiumUyelikActivity) this.target).activityContext).getString(R.string.app_name));
                    builder.setMessage(AppResources.from(((PremiumUyelikActivity) this.target).activityContext).getString(R.string.abonelik_aciklama_icerik));
                    builder.disableCancel();
                    okText = AppResources.from(((PremiumUyelikActivity) this.target).activityContext).getString(R.string.ok);

                    FragmentManager fragmentManager = ((DuaMenuFragment) this.target).getFragmentManager();
                    androidx.fragment.app.a_2 transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                    transaction.j(R.id.main_container, new DuaKardesligiFragment(), "DuaKardesligiFragment");
                    transaction.c();
                    transaction.e(false);

    @Override
    public final Object createInstance() {
        try {
            // Needs a no-arg constructor. InvocationTargetException is unwrapped so the
            // constructor's own exception becomes the cause.
            return ((Constructor) this.target).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe((Constructor) this.target) + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe((Constructor) this.target) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            Preconditions reflectionAccessor = ReflectionSupport.accessor;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    /**
     * The work runs inside one store transaction labelled "build overlays".
     */
    @Override
    public final void run() {
        ((LocalDataStore) this.target).runTransaction("build overlays", new androidx.activity.b_2(this, 11));
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        RecaptchaCall call = (RecaptchaCall) this.target;
        // A failed token task does not fail the call. It continues with the literal "NO_RECAPTCHA"
        // token.
        String token = "NO_RECAPTCHA";
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            // A failed Task is expected to carry its exception. A null one fails this check
            // instead of being logged.
            Preconditions.checkNotNull(exception);
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
        } else {
            token = (String) task.getResult();
        }
        return call.withToken(token);
    }

    public FontGroupListener() {
        // The default is kind 19, whose ArrayDeque serves as pushByteString's stack.
        this(19);
    }

    public FontGroupListener(int kind) {
        this.kind = kind;
        // Only kinds 11, 13, 14, 17 and 19 create their own target. Any other kind built here
        // keeps a null target.
        switch (kind) {
            case 11:
                this.target = new Handler(Looper.getMainLooper());
                break;
            case 13:
                this.target = new TreeMap();
                break;
            case 14:
                // Kind 14 starts from ByteString.EMPTY.
                this.target = ByteString.EMPTY;
                break;
            case 17:
                this.target = null;
                break;
            case 19:
                this.target = new ArrayDeque();
                break;
        }
    }


import app.ui.MenuItemCallback;
import app.ui.PopupMenuBuilder;

    @Override
    public final void onMenuClosed(PopupMenuBuilder menu) {
    }
