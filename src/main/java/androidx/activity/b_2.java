/*
 * Runs one of many unrelated deferred actions, chosen by the integer selector a and applied to the
 * target b, which each case casts to the type that case needs. Callers build an instance with a
 * target and a selector and hand it to a handler, executor or timer queue, and run() then does the
 * work for that selector. Both fields are final, so an instance always performs the same action on
 * the same target. The index-9 case enqueues a fresh instance of itself, which makes it repeat.
 * Any selector outside 0 to 25 goes to the default branch.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0_2;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.lanrevio.ezanvaktipro.activity.VakitlerFragment;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.onesignal.core.internal.application.impl.n_2;

import actions.ScheduledAction;

import auth.UserId;

import billing.BillingFlowParamsBuilder;

import checks.Assert;

import collections.Lists;

import common.Failures;
import common.Preconditions;
import common.TaskQueue;
import common.TimerId;

import compat.ActivityRestarter;
import compat.IndexedTask;
import compat.PermissionHelper;
import compat.RecreationCallbacks;

import concurrent.ObservableFuture;

import connection.Connection;

import constraints.ConstraintChecker;

import core.OnlineState;

import execution.SerialExecutor;

import failures.FailureHandler;

import functions.PairTask;

import futures.CancelledState;
import futures.ResultFuture;

import loading.TaskRunner;

import model.PendingTask;
import model.WorkSpec;
import model.WorkSpecDao;

import mutations.MutationBatch;

import persistence.CollectionResult;
import persistence.CollectorParams;
import persistence.DocumentCache;
import persistence.GarbageCollector;
import persistence.IndexBackfill;
import persistence.LocalDocuments;
import persistence.MutationQueue;
import persistence.RowConsumer;
import persistence.SqlDatabase;

import welridex.ProtoConstants;

import remote.OnlineStateTracker;
import remote.StreamBase;
import remote.StreamState;
import remote.StreamTask;

import scheduler.JobScheduler;

import service.ServiceBinder;
import service.ServiceCore;
import service.ServiceTask;
import service.TaskHandler;
import service.UpdateTask;
import service.WorkHandler;

import settings.FontGroupListener;
import settings.LanguageSelector;

import support.ServiceRequest;
import support.Trackers;

import tasks.IndexedListener;
import tasks.StreamHolder;

import text.Strings;

import timing.DelayedTask;

import tracking.ObservedTables;
import tracking.TableTracker;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;

import work.BaseWorker;
import work.LevelLogger;
import work.Logger;
import work.RetryResult;
import work.WorkResults;

import workers.WorkerTags;

/**
 * If the target's type does not match the selector, run() throws ClassCastException at that case's
 * cast.
 */
public final class b_2 implements Runnable {
    /**
     * Picks the branch in run(): each value from 0 to 25 has its own case, and every other value
     * takes the default.
     */
    public final int a;
    /**
     * Its required type depends on a: a=2 needs a Toolbar, a=13 an OnlineStateTracker and a=14 a
     * Throwable.
     */
    public final Object b;

    public b_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        int i = this.a;
        switch (i) {
            case 0:
                ((h_2) this.b).invalidateMenu();
                return;
            case 1:
                i_2.a((i_2) this.b);
                return;
            case 2:
                ((Toolbar) this.b).k();
                return;
            case 3: {
                Activity activity = (Activity) this.b;
                int helperFlags = PermissionHelper.flags;
                // An activity that is already finishing gets no recreate at all, not even the
                // fallback at the end.
                if (activity.isFinishing()) {
                    return;
                }
                boolean recreated = false;
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 the plain recreate() is used directly, and the reflective path below
                // is skipped.
                if (sdkInt >= 28) {
                    Class activityThreadClass = ActivityRestarter.activityThreadClass;
                    activity.recreate();
                    recreated = true;
                } else {
                    Class activityThreadClass = ActivityRestarter.activityThreadClass;
                    // API 26 and 27 use the reflected relaunch method with nine arguments; other
                    // versions below 28 call recreate() with the lifecycle callbacks registered
                    // around it.
                    boolean isOreo = sdkInt == 26 || sdkInt == 27;
                    Method method = ActivityRestarter.requestRelaunchMethod;
                    relaunch:
                    {
                        // The reflective path is abandoned when API 26/27 lacks the relaunch
                        // method, or on any version when neither stop method was found; the
                        // labeled break drops to the plain recreate at the end.
                        if ((isOreo && method == null)
                                || (ActivityRestarter.performStopLegacyMethod == null && ActivityRestarter.performStopMethod == null)) {
                            break relaunch;
                        }
                        Object token;
                        Object activityThread;
                        Application application;
                        RecreationCallbacks callbacks;
                        // A reflection failure, or a null token or thread, breaks out before any
                        // callbacks are registered, so nothing has to be undone.
                        try {
                            token = ActivityRestarter.tokenField.get(activity);
                            if (token == null) {
                                break relaunch;
                            }
                            activityThread = ActivityRestarter.mainThreadField.get(activity);
                            if (activityThread == null) {
                                break relaunch;
                            }
                            application = activity.getApplication();
                            callbacks = new RecreationCallbacks(activity);
                            application.registerActivityLifecycleCallbacks(callbacks);
                        } catch (Throwable th) {
                            break relaunch;
                        }
                        Handler handler = ActivityRestarter.mainHandler;
                        try {
                            // A task built from the callbacks and the token is posted to the main
                            // handler before the relaunch call, so it runs later on that handler's
                            // thread, not inline.
                            handler.post(new androidx.appcompat.widget.j_2(callbacks, token, 2));
                            try {
                                if (isOreo) {
                                    // The arguments in order are the token, two nulls, 0, false,
                                    // two nulls, false and false; the array length must match the
                                    // reflected method's parameter count or invoke throws.
                                    Object[] objArr = new Object[9];
                                    objArr[0] = token;
                                    objArr[1] = null;
                                    objArr[2] = null;
                                    objArr[3] = 0;
                                    Boolean bool = Boolean.FALSE;
                                    objArr[4] = bool;
                                    objArr[5] = null;
                                    objArr[6] = null;
                                    objArr[7] = bool;
                                    objArr[8] = bool;
                                    method.invoke(activityThread, objArr);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                // Posted in finally, so this second task is queued whether the
                                // relaunch call returns or throws.
                                handler.post(new androidx.appcompat.widget.j_2(application, callbacks, 3));
                            }
                            // Set only when the relaunch call returned normally; a throw skips
                            // this line and is swallowed by the catch below.
                            recreated = true;
                        } catch (Throwable th) {
                            // Falls back to a plain recreate below.
                        }
                    }
                }
                // Every path that did not mark success ends in a plain recreate(), including API
                // 26/27 without the method.
                if (!recreated) {
                    activity.recreate();
                }
                return;
            }
            case 4: {
                i0_2 owner = (i0_2) this.b;
                i0_2 instance = i0_2.w;
                Preconditions.checkNotNullParameter(owner, "this$0");
                // ON_PAUSE is sent only when b is zero, and c records that it was sent.
                if (owner.b == 0) {
                    owner.c = true;
                    owner.f.e(androidx.lifecycle.l_2.ON_PAUSE);
                }
                // ON_STOP needs a at zero and c already set, by this run or an earlier one, so
                // stop is never dispatched without a prior pause; d records the stop.
                if (owner.a == 0 && owner.c) {
                    owner.f.e(androidx.lifecycle.l_2.ON_STOP);
                    owner.d = true;
                }
                return;
            }
            case 5: {
                TableTracker tracker = (TableTracker) this.b;
                // Locks are taken tracker.lock first and observedTables second. Under both, every
                // flag is cleared and needsSync is set together with active becoming false.
                synchronized (tracker.lock) {
                    tracker.active = false;
                    ObservedTables observedTables = tracker.observedTables;
                    synchronized (observedTables) {
                        Arrays.fill(observedTables.flags, false);
                        observedTables.needsSync = true;
                    }
                }
                return;
            }
            case 6:
                CoroutineWorker.c((CoroutineWorker) this.b);
                return;
            case 7: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.b;
                Preconditions.checkNotNullParameter(constraintTrackingWorker, "this$0");
                // If the future is already cancelled, the run ends without setting any result.
                if (constraintTrackingWorker.d.value instanceof CancelledState) {
                    return;
                }
                String className = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                Logger logger = Logger.get();
                Preconditions.checkNotNullValue(logger, "get()");
                String tag = WorkerTags.TAG;
                // A null or empty class name only logs an error, and control then falls to the
                // shared failure result at the end.
                if (className == null || className.length() == 0) {
                    logger.error(tag, "No worker to delegate to.");
                } else {
                    BaseWorker delegate = constraintTrackingWorker.getWorkerFactory().createWorker(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.a);
                    constraintTrackingWorker.e = delegate;
                    // When createWorker returns null, control falls through to the same failure
                    // result.
                    if (delegate == null) {
                        logger.debug(tag, "No worker to delegate to.");
                    } else {
                        JobScheduler scheduler = JobScheduler.getInstance(constraintTrackingWorker.getApplicationContext());
                        WorkSpecDao workSpecDao = scheduler.database.workSpecDao();
                        String uuid = constraintTrackingWorker.getId().toString();
                        Preconditions.checkNotNullValue(uuid, "id.toString()");
                        WorkSpec workSpec = workSpecDao.getWorkSpec(uuid);
                        // A missing work spec also falls through to failure; only a spec that is
                        // found gets a constraint check.
                        if (workSpec != null) {
                            Trackers trackers = scheduler.trackers;
                            Preconditions.checkNotNullValue(trackers, "workManagerImpl.trackers");
                            ConstraintChecker checker = new ConstraintChecker(trackers, constraintTrackingWorker);
                            // The checker is given just this one spec and is asked about this
                            // worker's own id.
                            checker.setSpecs((Iterable) Lists.listOf(workSpec));
                            String uuid2 = constraintTrackingWorker.getId().toString();
                            Preconditions.checkNotNullValue(uuid2, "id.toString()");
                            // Unmet constraints produce a retry result instead of a failure, and
                            // the delegate is never started.
                            if (!checker.constraintsMet(uuid2)) {
                                logger.debug(tag, "Constraints not met for delegate " + className + ". Requesting retry.");
                                ResultFuture retryFuture = constraintTrackingWorker.d;
                                Preconditions.checkNotNullValue(retryFuture, "future");
                                retryFuture.set(new RetryResult());
                                return;
                            }
                            logger.debug(tag, "Constraints met for delegate " + className);
                            try {
                                BaseWorker worker = constraintTrackingWorker.e;
                                Preconditions.checkNotNull(worker);
                                ObservableFuture startWork = worker.startWork();
                                Preconditions.checkNotNullValue(startWork, "delegate!!.startWork()");
                                // The delegate's outcome is handled by a listener with index 9 on
                                // the background executor, so this path returns without waiting
                                // and sets no result itself.
                                startWork.addListener(new IndexedListener(9, constraintTrackingWorker, startWork), constraintTrackingWorker.getBackgroundExecutor());
                                return;
                            } catch (Throwable th) {
                                String message = Strings.concat("Delegated worker ", className, " threw exception in startWork.");
                                // Level 3 equals Log.DEBUG, so the stack trace is logged only when
                                // the minimum level is debug or lower.
                                if (((LevelLogger) logger).minLevel <= 3) {
                                    Log.d(tag, message, th);
                                }
                                // When startWork throws, the outcome depends on flag c, read while
                                // holding lock b: true gives retry and false gives failure.
                                synchronized (constraintTrackingWorker.b) {
                                    if (constraintTrackingWorker.c) {
                                        logger.debug(tag, "Constraints were unmet, Retrying.");
                                        ResultFuture unmetFuture = constraintTrackingWorker.d;
                                        Preconditions.checkNotNullValue(unmetFuture, "future");
                                        unmetFuture.set(new RetryResult());
                                    } else {
                                        ResultFuture failedFuture = constraintTrackingWorker.d;
                                        Preconditions.checkNotNullValue(failedFuture, "future");
                                        failedFuture.set(WorkResults.failure());
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                // Shared failure result for three paths: empty class name, null delegate and
                // missing work spec.
                ResultFuture future = constraintTrackingWorker.d;
                Preconditions.checkNotNullValue(future, "future");
                future.set(WorkResults.failure());
                return;
            }
            case 8: {
                TaskRunner taskRunner = (TaskRunner) this.b;
                // The work is not done on this thread: a task with index 6 is posted to the
                // runner's executor and runs later.
                IndexedTask task = new IndexedTask(taskRunner, 6);
                ((SerialExecutor) taskRunner.executor).post(task);
                return;
            }
            case 9: {
                Object[] logArgs = new Object[1];
                LanguageSelector languageSelector = (LanguageSelector) this.b;
                IndexBackfill backfill = (IndexBackfill) languageSelector.backfiller;
                IndexedTask backfillTask = new IndexedTask(backfill, 22);
                // The backfill runs inside one transaction named "Backfill Indexes". Its Integer
                // result, the number of documents written, is unboxed for the log.
                logArgs[0] = ((Integer) backfill.persistence.runTransaction("Backfill Indexes", backfillTask)).intValue();
                com.bumptech.glide.c_2.s(1, "IndexBackfiller", "Documents written: %s", logArgs);
                long delay = IndexBackfill.backfillDelay;
                // A new index-9 instance is queued after backfillDelay, so backfill repeats at
                // that interval, and the handle is kept in scheduledTask. If the transaction
                // throws, this line is never reached and the cycle stops.
                languageSelector.scheduledTask = ((TaskQueue) languageSelector.queue).enqueueAfterDelay(TimerId.INDEX_BACKFILL, delay, new b_2(languageSelector, 9));
                return;
            }
            case 10: {
                androidx.emoji2.text.t_2 gcScheduler = (androidx.emoji2.text.t_2) this.b;
                GarbageCollector collector = (GarbageCollector) gcScheduler.c;
                CollectorParams params = (CollectorParams) gcScheduler.e;
                PairTask collectTask = new PairTask(5, collector, params);
                CollectionResult result = (CollectionResult) collector.persistence.runTransaction("Collect garbage", collectTask);
                // Flag a is set and j() is called only after the collection transaction returns;
                // if the transaction throws, both are skipped.
                gcScheduler.a = true;
                gcScheduler.j();
                return;
            }
            case 11: {
                FontGroupListener fontGroupListener = (FontGroupListener) this.b;
                Boolean[] boolArr = {Boolean.FALSE};
                ((SqlDatabase) fontGroupListener.database).query("SELECT migration_name FROM data_migrations").forEach(new RowConsumer(boolArr, 3));
                if (boolArr[0].booleanValue()) {
                    HashSet hashSet = new HashSet();
                    ((SqlDatabase) fontGroupListener.database).query("SELECT DISTINCT uid FROM mutation_queues").forEach(new RowConsumer(hashSet, 4));
                    DocumentCache documentCache = ((SqlDatabase) fontGroupListener.database).documentCache;
                    Iterator userIds = hashSet.iterator();
                    while (userIds.hasNext()) {
                        UserId user = new UserId((String) userIds.next());
                        SqlDatabase database = (SqlDatabase) fontGroupListener.database;
                        MutationQueue mutationQueue = database.getMutationQueue(user, database.getIndexManager(user));
                        HashSet keys = new HashSet();
                        Iterator batches = ((ArrayList) ((androidx.appcompat.widget.r_2) mutationQueue).j()).iterator();
                        // Keys from all of the user's batches are merged into one set, so a
                        // document touched by several batches is loaded only once. With no
                        // batches, the set is empty.
                        while (batches.hasNext()) {
                            keys.addAll(((MutationBatch) batches.next()).getKeys());
                        }
                        new LocalDocuments(documentCache, mutationQueue, ((SqlDatabase) fontGroupListener.database).getOverlayCache(user), ((SqlDatabase) fontGroupListener.database).getIndexManager(user)).recalculateOverlays(documentCache.getAll(keys));
                    }
                    SqlDatabase cleanupDatabase = (SqlDatabase) fontGroupListener.database;
                    int protoLevel = ProtoConstants.level;
                    // The BUILD_OVERLAYS row is deleted only after every user's overlays have been
                    // recalculated; if any recalculation throws, the row stays.
                    cleanupDatabase.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                    return;
                }
                return;
            }
            case 12: {
                Object[] logArgs = new Object[1];
                StreamHolder holder = (StreamHolder) this.b;
                String simpleName = ((StreamBase) holder.stream).getClass().getSimpleName();
                logArgs[0] = System.identityHashCode((StreamBase) holder.stream);
                // %x prints the stream's identity hash in hex, which tells instances of the same
                // class apart in the log.
                com.bumptech.glide.c_2.s(1, simpleName, "(%x) Stream is open", logArgs);
                StreamBase stream = (StreamBase) holder.stream;
                stream.state = StreamState.Open;
                stream.backoff.reset();
                // An idle timer is created only when none is pending, so opening the stream again
                // does not stack a second timer.
                if (stream.idleTimer == null) {
                    StreamTask input = new StreamTask(stream, 1);
                    long timeout = StreamBase.idleTimeout;
                    stream.idleTimer = stream.queue.enqueueAfterDelay(stream.timerId, timeout, input);
                }
                return;
            }
            case 13: {
                OnlineStateTracker tracker = (OnlineStateTracker) this.b;
                tracker.timer = null;
                // The assertion expects the state to still be UNKNOWN; as its message says, a
                // change to any other state should have cancelled this timer.
                Assert.checkState(tracker.state == OnlineState.UNKNOWN, "Timer should be canceled if we transitioned to a different state.");
                // The 10 in the message is a literal and is not read from the timer's delay.
                tracker.logWarning(String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n", 10));
                tracker.setState(OnlineState.OFFLINE);
                return;
            }
            case 14: {
                Throwable cause = (Throwable) this.b;
                // Throwing from run() raises the error on whatever thread runs this task. An
                // OutOfMemoryError stays an OutOfMemoryError with the original as its cause;
                // anything else is wrapped in a RuntimeException.
                if (cause instanceof OutOfMemoryError) {
                    OutOfMemoryError error = new OutOfMemoryError("Firestore (25.1.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    error.initCause(cause);
                    throw error;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (25.1.0).", cause);
            }
            case 15: {
                DelayedTask delayedTask = (DelayedTask) this.b;
                ((TaskQueue) delayedTask.queue).checkThread();
                ScheduledFuture scheduledFuture = (ScheduledFuture) delayedTask.future;
                // When the future is null, nothing runs. Otherwise markDone comes before the task,
                // so it is recorded even if the task throws.
                if (scheduledFuture != null) {
                    delayedTask.markDone();
                    ((Runnable) delayedTask.task).run();
                    return;
                }
                return;
            }
            case 16: {
                RuntimeException exception = (RuntimeException) this.b;
                FailureHandler handler = Failures.handler;
                // Rethrows the stored exception unchanged on whichever thread runs this task.
                throw exception;
            }
            case 17: {
                Connection connection = (Connection) this.b;
                Object lock = Connection.lock;
                connection.update(false);
                return;
            }
            case 18: {
                BillingFlowParamsBuilder billingFlowParamsBuilder = (BillingFlowParamsBuilder) this.b;
                ArrayDeque queue = (ArrayDeque) billingFlowParamsBuilder.queue;
                synchronized (queue) {
                    SharedPreferences.Editor edit = ((SharedPreferences) billingFlowParamsBuilder.preferences).edit();
                    String key = (String) billingFlowParamsBuilder.key;
                    StringBuilder sb = new StringBuilder();
                    Iterator entries = ((ArrayDeque) billingFlowParamsBuilder.queue).iterator();
                    // Every entry is followed by the separator, the last one included: entries "a"
                    // and "b" with "," give "a,b,". An empty queue stores an empty string.
                    while (entries.hasNext()) {
                        String entry = (String) entries.next();
                        sb.append(entry);
                        sb.append((String) billingFlowParamsBuilder.separator);
                    }
                    // commit() writes synchronously, and the write still happens inside the
                    // queue's lock.
                    edit.putString(key, sb.toString()).commit();
                }
                return;
            }
            case 19: {
                ServiceRequest request = (ServiceRequest) this.b;
                StringBuilder sb2 = new StringBuilder("Service took too long to process intent: ");
                sb2.append(request.intent.getAction());
                sb2.append(" finishing.");
                Log.w("FirebaseMessaging", sb2.toString());
                // trySetResult completes the pending task with null; if that task was already
                // completed, the call changes nothing and returns false.
                request.resultSource.trySetResult(null);
                return;
            }
            case 20: {
                Fragment fragment = (VakitlerFragment) this.b;
                boolean firstRun = VakitlerFragment.firstRun;
                // Nothing happens if the fragment has no activity or the layout has no anasayfa
                // view.
                if (fragment.getActivity() == null) {
                    return;
                }
                View view = fragment.getActivity().findViewById(R.id.anasayfa);
                if (view == null) {
                    return;
                }
                // Simulates a tap, so the view's click listener runs as if the user had pressed
                // it.
                view.performClick();
                return;
            }
            case 21:
                n_2.a((com.onesignal.common.threading.j_2) this.b);
                return;
            case 22:
                com.onesignal.core.internal.purchases.impl.h_2.a((com.onesignal.core.internal.purchases.impl.h_2) this.b);
                return;
            case 23:
                ScheduledAction.execute((ScheduledAction) this.b);
                return;
            case 24: {
                WorkHandler workHandler = (WorkHandler) this.b;
                PendingTask pendingJob = workHandler.pendingJob;
                // The pending job is cancelled only when it exists and is active, while
                // currentTask is cleared in every case.
                if (pendingJob != null && pendingJob.isActive()) {
                    workHandler.pendingJob.cancel();
                }
                workHandler.currentTask = null;
                return;
            }
            case 25:
                ((UpdateTask) this.b).start();
                return;
            default: {
                // For any selector other than 0 to 25, a ServiceTask with index 12 is posted to
                // the core's handler instead of running inline.
                ServiceCore core = ((ServiceBinder) this.b).core;
                TaskHandler taskHandler = core.handler;
                ServiceTask serviceTask = new ServiceTask(core, 12);
                ((WorkHandler) taskHandler).post(serviceTask);
                return;
            }
        }
    }
}
