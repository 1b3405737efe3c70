/*
 * Acts as a process-wide singleton whose constructor both starts and binds the radio service, so
 * creating it is what brings the service up. The static fields mirror the connection state for
 * code that has no holder reference. The activity field should be set before the connection
 * arrives, because onServiceConnected passes it to the service and starts the current station at
 * once.
 */
package radio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.lanrevio.ezanvaktipro.activity.DiniRadioActivity;
import com.lanrevio.ezanvaktipro.servis.RadioService;

import app.notification.NotificationChannelUtils;

/**
 * Starts RadioService (in the foreground) and binds to it; once connected it hands the service the
 * radio screen and starts the current station. The screen and the notification receivers reach
 * the service through it.
 */
public final class RadioHolder implements ServiceConnection {

    public static boolean isBound;
    public static boolean serviceRunning;
    public static RadioService activeService;
    public static RadioHolder instance;

    public final Context appContext;
    public DiniRadioActivity activity;
    public RadioService service;

    /**
     * Built with the application context, so the holder never keeps an activity context alive;
     * later calls return the same object until a disconnect or unbind clears instance.
     */
    public static RadioHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RadioHolder(context.getApplicationContext());
        }
        return instance;
    }

    public RadioHolder(Context appContext) {
        this.appContext = appContext;
        Intent intent = new Intent(appContext, RadioService.class);
        intent.putExtra("isOpen", true);
        // Below API 26 a plain start is used; from 26 on the foreground-compatible helper starts
        // it instead.
        if (Build.VERSION.SDK_INT < 26) {
            appContext.startService(intent);
        } else {
            NotificationChannelUtils.startForegroundCompat(appContext, intent);
        }
        // Because the service was also started, releasing this binding does not by itself end it;
        // BIND_AUTO_CREATE only creates it if it is not already running.
        appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((RadioBinder) binder).service;
        activeService = service;
        isBound = true;
        serviceRunning = true;
        // The service gets whatever activity is set at this moment, which is null if none was
        // assigned yet.
        service.radioActivity = activity;
        // Playback begins on every connection, starting the station at currentIndex again.
        service.playStation(service.currentIndex, false);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        isBound = false;
        serviceRunning = false;
        activeService = null;
        // Clearing instance lets the next getInstance build a fresh holder, which starts and binds
        // the service again.
        instance = null;
    }

    /** Lets the stopped service go; the next radio screen starts and binds a new one. */
    public final void unbind() {
        // Only isBound and instance are reset here; serviceRunning and activeService keep their
        // values until a disconnect arrives.
        appContext.unbindService(this);
        isBound = false;
        instance = null;
    }
}
