/*
 * Wraps two platform calls: building a notification channel for a given id at importance 2 (low),
 * and writing a color mode value into a configuration.
 */
package app.ui;

import android.app.NotificationChannel;
import android.content.res.Configuration;

public abstract class CompatHelper {
    public static NotificationChannel createNotificationChannel(String channelId) {
        return new NotificationChannel(channelId, "Vaktinde bildirimi", 2);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
