/*
 * Handles Firebase data messages by reading the title, body and image_url entries from the
 * payload. A message with a non-empty image_url goes to ImageNotificationTask on a new thread. A
 * message without one is shown through sendNotification, but only when the dua_bildirim setting is
 * 1. sendNotification posts a notification on the Notification_Dua channel that opens
 * MainActivity. Every post uses NOTIFICATION_ID, so a new message replaces the one still on
 * screen.
 */
package com.lanrevio.ezanvaktipro.servis;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.notification.NotificationChannelUtils;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * One fixed id for every notify call, so at most one of these notifications is visible at a
     * time.
     */
    public static final int NOTIFICATION_ID = 0;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() != null) {

            Map<String, String> data = remoteMessage.getData();
            String title = data.get("title");
            String body = data.get("body");
            String image_url = data.get("image_url");

            // A null or empty image_url takes the text-only branch; anything else is passed to
            // ImageNotificationTask on its own thread instead of being shown here.
            if (image_url != null && !image_url.equals("")) {
                new Thread(new ImageNotificationTask(this, title, body, image_url, 20)).start();

            } else {
                // The default of 0 means a missing dua_bildirim setting suppresses text-only
                // messages; this branch is the only one that checks the setting.
                if (SettingDB.getInstance(getBaseContext()).getSetting("dua_bildirim", 0).getValue_int() == 1)
                    sendNotification(title, body, null);
            }

        }
    }

    @Override
    public final void onDeletedMessages() {
    }

    public final void sendNotification(String title, String description, Bitmap bitmap) {

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and finishes any activities
        // stacked above it, instead of launching another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_UPDATE_CURRENT make repeated calls reuse one PendingIntent;
        // FLAG_IMMUTABLE is required when targeting API 31 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,                 PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(description);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Notification_Dua");

        notificationBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.black));
        notificationBuilder
                .setContentTitle(title)
                .setContentText(description);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder
                .setStyle(bigText)
                .setSound(defaultSound)
                .setContentIntent(pendingIntent);

        // With a bitmap, BigPictureStyle replaces the BigTextStyle set above, so the expanded view
        // shows the image rather than the full description.
        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap);
            NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
            bigPicture.bigPicture(bitmap);
            notificationBuilder.setStyle(bigPicture);
        }

        NotificationManager notificationManager =
                (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; creating a channel whose id already exists is accepted
        // by NotificationManager, so doing it on every call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelUtils.createDuaChannel();
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }
    
}
