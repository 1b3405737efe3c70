// Left out of app/ui/InstallUpdateListener.java: the inlined Play Core completeUpdate() internals; InstallStateUpdatedListener and
// AppUpdateManager.completeUpdate() replace them.

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.zza;

public final class InstallUpdateListener implements w8.a_2 {

    public final void a(zza state) {

        if (state.a == 11) {
            u8.e_2 updateManager = activity.appUpdateManager;
            String packageName = updateManager.c.getPackageName();
            u8.k_2 updateService = updateManager.a;
            v8.p_2 serviceConnection = updateService.a;
            // Without a service connection the completion is not queued and fails with error -9.
            // The error is logged only when PlayCore logging is enabled at error level 6.
            if (serviceConnection == null) {
                Object[] args = {-9};
                e3.a_2 logger = u8.k_2.e;
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", e3.a_2.d(logger.a, "onError(%d)", args));
                }
                Tasks.forException(new com.google.android.gms.common.api.s_2(-9, 1));
            } else {
                Object[] args = {packageName};
                u8.k_2.e.c("completeUpdate(%s)", args);
                TaskCompletionSource source = new TaskCompletionSource<>();
                u8.g_2 completeTask = new u8.g_2(updateService, source, source, packageName, 1);
                u8.g_2 postedTask = new u8.g_2(serviceConnection, source, source, completeTask, 2);
                // The completion work runs on the connection's handler thread, not on the thread
                // that delivered the state.
                serviceConnection.a().post(postedTask);
                source.getTask();
            }
