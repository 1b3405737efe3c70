/*
 * Restores background work when its broadcast arrives. It enqueues a one-time UpdateService work
 * request and takes a partial wake lock. While the lock is held, it re-registers alarms through
 * VakitAlarmScheduler.setAlarms. It then starts MyService unless the scheduler reports that the
 * service is already running. How the service is started depends on the API level, and the wake
 * lock is released on both return paths.
 */
package com.lanrevio.ezanvaktipro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.lanrevio.ezanvaktipro.servis.MyService;
import com.lanrevio.ezanvaktipro.servis.UpdateService;

import alarm.vakit.VakitAlarmScheduler;

import java.util.Collections;

import app.notification.NotificationChannelUtils;

import state.AppState;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import androidx.work.WorkManager;

public class SensorRestarterBroadcastReceiver extends BroadcastReceiver {
    public Context appContext;

    @Override
    public final void onReceive(Context context, Intent intent) {
        appContext = context;

        Intent mServiceIntent = new Intent(context, MyService.class);

        WorkRequest update_job = new OneTimeWorkRequest.Builder(UpdateService.class).build();
        // This is enqueued before the running check, so the update job is queued on every
        // broadcast, even when MyService is already up.
        WorkManager.getInstance(context).enqueue(Collections.singletonList(update_job));

        String packageName = appContext.getPackageName();
        PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, packageName);
        // Acquired with no timeout; released before onReceive returns.
        wl.acquire();

        VakitAlarmScheduler.getInstance(context).setAlarms();

// MyService Çalışıyorsa Restart Edilmeyecek
        if (VakitAlarmScheduler.getInstance(context).isServiceRunning()) {
            wl.release();
            return;
        }

        // Below API 26, a plain startService is allowed. API 26 to 30 needs a foreground start.
        // From API 31, foreground starts from the background are restricted, so the start is
        // attempted only while AppState reports the app in the foreground; otherwise no service is
        // started, but the log line still runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(mServiceIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (AppState.isInForeground()) {
                NotificationChannelUtils.startForegroundCompat(context, mServiceIntent);
            }
        } else {
            NotificationChannelUtils.startForegroundCompat(context, mServiceIntent);
        }
        Log.e("Servis", "SensorRestarterBroadcastReceiver Servis başlatıldı");
        wl.release();
    }
}
