/*
 * Ends the silence that CumaOnBroadcastReceiver started. When its alarm broadcast arrives and the
 * app holds notification-policy access, it sets the interruption filter back to ALL so
 * notifications sound again. That alarm is armed by CumaOnBroadcastReceiver with request code 200.
 */
package com.lanrevio.ezanvaktipro.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrevio.ezanvaktipro.activity.SettingDB;

import java.util.ArrayList;

public class CumaOffBroadcastReceiver extends BroadcastReceiver {
    public final ArrayList<Integer> minuteOptions = new ArrayList<>();

    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Without Do Not Disturb access, setInterruptionFilter throws a SecurityException, so the
        // receiver returns and leaves the filter as it is.
        if (!nm.isNotificationPolicyAccessGranted()) {
            return;
        }

        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);

        // The list is rebuilt on each broadcast, so it always holds exactly five entries: indexes
        // 0 to 4 map to 0, 15, 30, 45 and 60 minutes.
        minuteOptions.clear();
        minuteOptions.add(0);
        minuteOptions.add(15);
        minuteOptions.add(30);
        minuteOptions.add(45);
        minuteOptions.add(60);

        int cuma_sessiz_sure = SettingDB.getInstance(context).getSetting("cuma_sessiz_sure", 0).getValue_int();

        // Süre seçeneği okunuyor, sonuç kullanılmıyor
        switch (cuma_sessiz_sure) {
            case 0:
                minuteOptions.get(0);
                break;
            case 1:
                minuteOptions.get(1);
                break;
            case 2:
                minuteOptions.get(2);
                break;
            case 3:
                minuteOptions.get(3);
                break;
            case 4:
                minuteOptions.get(4);
                break;
            default:
                break;
        }

    }
}
