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

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import d0.u;
import d0.v_2;
import d0.w_2;

import e0.j_2;

import app.notification.NotificationChannelUtils;

import java.util.Map;

import k.ImageNotificationTask;

import r.k_2;

import vb.q_2;

/**
 * Receives data messages and shows them on the "Notification_Dua" channel, or hands them to a
 * background image task when an image URL is present.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final int NOTIFICATION_ID = 0;

    @Override
    public final void c(q_2 remoteMessage) {
        // Only the data payload is read; a message without one is ignored.
        if (remoteMessage.s() != null) {

            Map<String, String> data = remoteMessage.s();
            String title = (String) ((k_2) data).getOrDefault("title", null);
            String body = (String) ((k_2) data).getOrDefault("body", null);
            String image_url = (String) ((k_2) data).getOrDefault("image_url", null);

            // A null or empty image_url takes the text-only path; otherwise the download runs on
            // its own thread so this callback is not blocked.
            if (image_url != null && !image_url.equals("")) {
                new Thread(new ImageNotificationTask(this, title, body, image_url, 20)).start();

            } else {
                // Text-only messages are shown only when the "dua_bildirim" setting is 1; a
                // missing setting defaults to 0 and suppresses them.
                if (SettingDB.getInstance(getBaseContext()).getSetting("dua_bildirim", 0).getValue_int() == 1)
                    sendNotification(title, body, null);
            }

        }
    }

    @Override
    public final void d() {
    }

    /**
     * Builds a notification that reopens MainActivity; when a bitmap is given, it adds a large
     * icon and a big-picture style that replaces the big-text style.
     */
    public final void sendNotification(String title, String description, Bitmap bitmap) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions;
        // FLAG_UPDATE_CURRENT reuses request code 0 and refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,                 PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        v_2 bigText = new v_2(0);
        bigText.h(description);


        w_2 notificationBuilder = new w_2(this, "Notification_Dua");

        Notification notification = notificationBuilder.B;
        notification.icon = R.drawable.ic_stat_vaktinde_notifi;
        notificationBuilder.t = j_2.getColor(this, R.color.black);
        notificationBuilder
                .e(title)
                .d(description);
        notificationBuilder.g(Notification.FLAG_AUTO_CANCEL, true);
        notificationBuilder
                .k(bigText)
                .j(defaultSound)
                .g=pendingIntent;

        if (bitmap != null) {
            notificationBuilder.h(bitmap);
            u bigPicture = new u();
            IconCompat iconCompat = new IconCompat(1);
            iconCompat.b = bitmap;
            bigPicture.e=iconCompat;
            // Setting the style a second time replaces the big-text style chosen above.
            notificationBuilder.k(bigPicture);
        }

        NotificationManager notificationManager =
                (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26, so older versions skip creating the
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelUtils.createDuaChannel();
            notificationManager.createNotificationChannel(channel);
        }
    }
    
}
