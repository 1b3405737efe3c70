/*
 * Fetches the image at imageUrl over HTTP, decodes it to a Bitmap, and hands the title, body and
 * bitmap to the service's sendNotification. Because it does network I/O, it has to run off the
 * main thread.
 */
package com.lanrevio.ezanvaktipro.servis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image of a data message and shows the message with it.
 */
public final class ImageNotificationTask implements Runnable {
    public final MyFirebaseMessagingService service;
    public final String title;
    public final String body;
    public final String imageUrl;
    public final int mode;

    public ImageNotificationTask(MyFirebaseMessagingService service, String title, String body, String imageUrl, int mode) {
        this.service = service;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // bitmap stays null when the download or the decode fails, and the notification is still
        // sent, only without the image.
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, which also leads to a
            // notification without an image.
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (Exception e) {
            Log.e("ImageNotificationTask", "" + e.getMessage());
        }
        service.sendNotification(title, body, bitmap);
    }
}
