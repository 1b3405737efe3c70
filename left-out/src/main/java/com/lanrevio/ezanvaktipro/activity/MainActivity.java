// Left out of com/lanrevio/ezanvaktipro/activity/MainActivity.java: the inlined Play Core in-app update (Dagger component, InAppUpdateHelper, UpdateService,
// ListenerRegistry) and in-app review (ReviewClient, ReviewRequestService, connection manager) internals; the public
// AppUpdateManager / ReviewManager calls replace them.

import com.google.android.gms.common.api.PlayCoreException;
import com.google.android.gms.common.internal.UpdateComponentBuilder;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import settings.SettingsFragment;

import host.SettingsHostActivity;

import logging.AcknowledgeParams;
import logging.UpdateLogger;

import rating.ReviewClient;

import review.ReviewRequestService;

import appupdate.InAppUpdateHelper;
import appupdate.ListenerRegistry;
import appupdate.UpdateComponentHolder;
import appupdate.UpdateService;
import appupdate.UpdateTask;

import app.play.CompleteListener;
import app.play.InstallServiceBridge;
import play.ManagerProvider;

import binding.KazaRefresher;
import binding.SoundItemClickListener;

import inject.ComponentMarker;

import db.ZikirDB;

        /**
         * After the lock block, this holds the process-wide component kept in the holder's static
         * field.
         */
        SettingsHostActivity updateComponent;
        // The update component is created lazily at most once per process. Locking on the holder
        // class keeps two activities from building it twice. Later calls reuse the instance stored
        // on the first call.
        synchronized (UpdateComponentHolder.class) {
            if (UpdateComponentHolder.component == null) {
                UpdateComponentBuilder componentBuilder = new UpdateComponentBuilder((ComponentMarker) null);
                Context applicationContext = getApplicationContext();
                // Falls back to the activity when there is no application context, so the module
                // always gets a non-null context.
                AppResources contextModule = new AppResources(applicationContext == null ? this : applicationContext);
                componentBuilder.contextModule = contextModule;
                // Stored in the holder's static field, so it outlives this activity and later
                // activities reuse it.
                UpdateComponentHolder.component = new SettingsHostActivity(contextModule);
            }
            updateComponent = UpdateComponentHolder.component;
        }
        /**
         * The casts assume the provider is a ManagerProvider that yields an InAppUpdateHelper; any
         * other type throws ClassCastException.
         */
        InAppUpdateHelper updateHelper = (InAppUpdateHelper) ((ManagerProvider) updateComponent.updateManagerProvider).get();

        // Ask the update service for the update info of this package.
        String packageName = updateHelper.context.getPackageName();
        UpdateService updateService = updateHelper.service;
        /**
         * The bridge may be null, and the branch below turns that case into an already failed
         * task.
         */
        InstallServiceBridge bridge = updateService.bridge;
        Task updateInfoTask;
        // With no bridge to the install service, the task fails at once with error code -9 instead
        // of being posted. The success listener registered below is therefore never invoked in
        // this case.
        if (bridge == null) {
            UpdateLogger updateLogger = UpdateService.logger;
            // The error line is written only if the PlayCore tag is loggable at ERROR; the failed
            // task is returned either way.
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", UpdateLogger.format(updateLogger.tag, "onError(%d)", new Object[]{-9}));
            }
            updateInfoTask = Tasks.forException(new PlayCoreException(-9, 1));
        } else {
            UpdateService.logger.info("requestUpdateInfo(%s)", new Object[]{packageName});
            // One source is handed to both UpdateTask objects, and its task is what the success
            // listener waits on.
            TaskCompletionSource source = new TaskCompletionSource<>();
            UpdateTask request = new UpdateTask(updateService, source, packageName, source);
            // The request runs on the bridge's own handler thread. The returned task completes
            // when that request sets the shared source.
            bridge.getHandler().post(new UpdateTask(bridge, source, source, request, 2));
            // Listeners added to this task later still run when it completes, even if the posted
            // request finishes first.
            updateInfoTask = source.getTask();
        }
        updateInfoTask.addOnSuccessListener(new SettingsFragment(this, 26));

        /**
         * The listener is added and refresh runs while both the helper and its registry are
         * locked, so refresh sees the new listener.
         */
        synchronized (updateHelper) {
            ListenerRegistry registry = updateHelper.listenerRegistry;
            synchronized (registry) {
                registry.logger.info("registerListener");
                registry.listeners.add(installListener);
                registry.refresh();
            }
        }

    /**
     * Replaced each time a review is requested, so it holds the client of the latest request.
     */
    public ReviewClient reviewManager;

     * Asks for an in-app review. If there is no service connection, because the Play Store is
     * missing or not official, the task fails with code -1 and the callback is still run through
     * the same complete listener.

        reviewManager = new ReviewClient(new ReviewRequestService(context));

        /**
         * The cast assumes the client's service is the ReviewRequestService built just above.
         */
        ReviewRequestService reviewService = (ReviewRequestService) reviewManager.service;
        AcknowledgeParams reviewLogger = ReviewRequestService.logger;
        reviewLogger.info("requestInAppReview (%s)", new Object[]{reviewService.packageName});
        Task request;
        if (reviewService.connection == null) {
            // Logged only if PlayCore is loggable at ERROR; the task fails either way.
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore",
                        AcknowledgeParams.format(reviewLogger.tag, "Play Store app is either not installed or not the official version", new Object[0]));
            }
            request = Tasks.forException(new PlayCoreException(-1, 2));
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            SoundItemClickListener connection = reviewService.connection;
            // This request is not posted by itself. It is wrapped in the KazaRefresher that is
            // posted on the connection's handler below.
            KazaRefresher reviewRequest = new KazaRefresher(reviewService, source, source, 2);
            // The pending source is registered under the connection lock before the request is
            // posted. The completion listener can then remove it once the task settles.
            synchronized (connection.lock) {
                connection.pendingSources.add(source);
                source.getTask().addOnCompleteListener(new CompleteListener(connection, source, 1));
            }
            synchronized (connection.lock) {
                // A non-zero previous count means the service is already bound, and this is only
                // logged. The counter is incremented on every call either way.
                if (connection.bindCount.getAndIncrement() > 0) {
                    AcknowledgeParams connectionLogger = connection.logger;
                    // Also gated on loggability, here at DEBUG level.
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", AcknowledgeParams.format(connectionLogger.tag, "Already connected to the service.", new Object[0]));
                    }
                }
            }
            // Posted after both lock blocks, so the source is already in pendingSources and
            // watched by its listener by the time the request can complete it.
            connection.getHandler().post(new KazaRefresher(connection, source, reviewRequest, 0));
            request = source.getTask();
        }

    /**
     * Dereferenced without a null check in the unregister path, so it must be set before that path
     * runs.
     */
    public InAppUpdateHelper updateManager;

        InAppUpdateHelper updateHelper = updateManager;

            InstallUpdateListener listener = installListener;
            // Locks in the same order as the registration in onCreate. A null listener is treated
            // as a programming error and throws instead of being silently skipped.
            synchronized (updateHelper) {
                ListenerRegistry registry = updateHelper.listenerRegistry;
                synchronized (registry) {
                    registry.logger.info("unregisterListener");
                    if (listener == null) {
                        throw new NullPointerException("Unregistered Play Core listener should not be null.");
                    }
                    // Removal and refresh run under both locks, matching the add path in onCreate.
                    registry.listeners.remove(listener);
                    registry.refresh();
                }
            }

            /**
             * Empties the table first, so afterwards it holds only the zikirs inserted after this
             * call.
             */
            ZikirDB.openZikir(mainActivity).clearTable();

                /**
                 * openZikir is called again for every insert instead of keeping one handle.
                 */
                ZikirDB.openZikir(mainActivity).insertZikir(zikir);
