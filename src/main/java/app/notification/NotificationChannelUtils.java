/*
 * Static wrappers around Android notification channels and a few other platform calls. Most create
 * a NotificationChannel whose id is fixed and whose visible name comes from the caller, or the
 * other way round. The getters look channels up by the same ids the matching create methods use.
 * The wrapped platform types and calls need API level 26 or later.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

public abstract class NotificationChannelUtils {
    public static void allowUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static NotificationChannel createChannel(String str, String str2, int i8) {
        return new NotificationChannel(str, str2, i8);
    }

    public static NotificationChannel createChannel(String name) {
        // The ongoing times notification of MyService; low importance keeps it silent.
        return new NotificationChannel("ForegroundServiceChannel", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createServiceChannel(String name) {
        // The radio player's media notification; low importance keeps it silent.
        return new NotificationChannel("RadioServiceChannel", name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The id and the visible name are both fixed, so every call describes the same channel.
     */
    public static NotificationChannel createDuaChannel() {
        return new NotificationChannel("Notification_Dua", "Dua bildirimi", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannelGroup createChannelGroup(String str, String str2) {
        return new NotificationChannelGroup(str, str2);
    }

    /**
     * The id is fixed and the name comes from the caller; getFcmFallbackChannel looks up this same
     * id.
     */
    public static NotificationChannel createFcmFallbackChannel(String str) {
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    /**
     * The name is fixed and the importance is chosen by the caller; getOfflineChannel reads the
     * channel back by the same id.
     */
    public static NotificationChannel createOfflineChannel(int i8) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", i8);
    }

    /**
     * The caller supplies the id and the visible name is fixed, the reverse of
     * createFcmFallbackChannel.
     */
    public static NotificationChannel createPreAlertChannel(String str) {
        return new NotificationChannel(str, "Vakitten \u00f6nce bildirim", 4);
    }

    // No-op.
    public static void ensureLoaded() {
    }

    /**
     * Returns null if no channel with this id has been registered with the manager.
     */
    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void registerBroadcastReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    /**
     * The started service has to call startForeground soon afterwards, or the platform stops it
     * with an error.
     */
    public static void startForegroundCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
