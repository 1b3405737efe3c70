package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

import receiver.AppEventReceiver;

import tracking.TrackingReceiver;

/**
 * Static wrappers around platform calls added in later API levels; callers must check the SDK
 * level first.
 */
public abstract class NotificationChannelUtils {
    public static void allowUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static NotificationChannel createChannel(String str, String str2, int i8) {
        return new NotificationChannel(str, str2, i8);
    }

    public static NotificationChannelGroup createChannelGroup(String str, String str2) {
        return new NotificationChannelGroup(str, str2);
    }

    public static NotificationChannel createFcmFallbackChannel(String str) {
        // Importance 3 is the platform's default importance level.
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    public static NotificationChannel createOfflineChannel(int i8) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", i8);
    }

    public static NotificationChannel createPreAlertChannel(String str) {
        // Importance 4 is high importance; the channel id comes from the caller, the name is
        // fixed.
        return new NotificationChannel(str, "Vakitten \u00f6nce bildirim", 4);
    }

    // No-op.
    public static void ensureLoaded() {
    }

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
        // Flag 4 registers the receiver as not exported, so only the app and system broadcasts
        // reach it.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void registerExportedReceiver(Context context, AppEventReceiver receiver, IntentFilter intentFilter) {
        // Flag 2 registers the receiver as exported, so other apps can send it broadcasts.
        context.registerReceiver(receiver, intentFilter, 2);
    }

    public static void registerLocalReceiver(Context context, AppEventReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 4);
    }

    public static void registerTrackingReceiver(Context context, TrackingReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 4);
    }

    public static void startForegroundCompat(Context context, Intent intent) {
        // The started service must call startForeground soon after, or the system stops it.
        context.startForegroundService(intent);
    }
}
