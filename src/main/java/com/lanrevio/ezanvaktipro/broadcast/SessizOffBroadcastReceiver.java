/*
 * Ends a silence period. When the alarm armed by SessizOnBroadcastReceiver fires and
 * notification-policy access is granted, the interruption filter is set back to ALL. Without
 * access, the broadcast is ignored.
 */
package com.lanrevio.ezanvaktipro.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SessizOffBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (!nm.isNotificationPolicyAccessGranted()) {
            return;
        }

        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
    }
}
