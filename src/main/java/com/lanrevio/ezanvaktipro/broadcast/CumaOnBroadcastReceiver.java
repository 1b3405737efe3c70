/*
 * Starts a silence period and schedules its end. When the broadcast arrives and
 * notification-policy access is granted, it sets the interruption filter to NONE. It then reads
 * two stored option indexes, maps each through getMinuteOption to 0, 15, 30, 45 or 60 minutes, and
 * moves the current time forward by both amounts with addMinutes. An exact, idle-permitted RTC
 * wakeup alarm then fires CumaOffBroadcastReceiver at that moment to restore the filter.
 * minuteOptions must be filled before getMinuteOption is called, and onReceive does that first.
 */
package com.lanrevio.ezanvaktipro.broadcast;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanrevio.ezanvaktipro.activity.SettingDB;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CumaOnBroadcastReceiver extends BroadcastReceiver {
    public Context appContext;
    public final ArrayList<Integer> minuteOptions = new ArrayList<>();

    /**
     * Adds minutes to calendar in place and zeroes the seconds and milliseconds. Only one hour of
     * carry is applied, which covers the 0 to 60 range the options produce. For example, 23:50
     * plus 15 gives minute 65, which becomes minute 5 with hour 0 on the next day; DAY_OF_MONTH is
     * advanced through Calendar.add, so month and year roll over as needed.
     */
    public static void addMinutes(Calendar calendar, int aciklama_sure_sabah) {
        int chour = calendar.get(Calendar.HOUR_OF_DAY);
        int cminute = calendar.get(Calendar.MINUTE);
        cminute += aciklama_sure_sabah;

        if (cminute > 59) {
            cminute -= 60;
            if (chour != 23) {
                chour++;
                calendar.set(Calendar.HOUR_OF_DAY, chour);
            } else {
                chour = 0;
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, chour);
            }
        }
        calendar.set(Calendar.MINUTE, cminute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Reads the minutes from minuteOptions, so the list must be filled first; on an empty list get
     * throws IndexOutOfBoundsException. Any index outside 0 to 4 returns 0 minutes.
     */
    public final int getMinuteOption(int index) {
        return switch (index) {
            case 0 -> minuteOptions.get(0);
            case 1 -> minuteOptions.get(1);
            case 2 -> minuteOptions.get(2);
            case 3 -> minuteOptions.get(3);
            case 4 -> minuteOptions.get(4);
            default -> 0;
        };
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        appContext = context;

        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!nm.isNotificationPolicyAccessGranted()) {
            return;
        }
        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);

        minuteOptions.clear();
        minuteOptions.add(0);
        minuteOptions.add(15);
        minuteOptions.add(30);
        minuteOptions.add(45);
        minuteOptions.add(60);

        int cuma_sessiz_once =
                SettingDB.getInstance(context)
                        .getSetting("cuma_sessiz_once", 0).getValue_int();

        int cuma_sessiz_sure = SettingDB.getInstance(context).getSetting("cuma_sessiz_sure", 0).getValue_int();

        // Both settings default to index 0, which means zero minutes. For example, stored indexes
        // 1 and 2 give 15 and 30, so the end alarm lands 45 minutes from now.
        int aciklama_sure_sabah = getMinuteOption(cuma_sessiz_once);

        int aciklama_sure_aksam = getMinuteOption(cuma_sessiz_sure);

        DateFormat sdf = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
        Calendar calendar = Calendar.getInstance();

        addMinutes(calendar, aciklama_sure_sabah);
        addMinutes(calendar, aciklama_sure_aksam);

        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

        Intent intent2 = new Intent(appContext, CumaOffBroadcastReceiver.class);

        // Request code 200 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so a
        // later schedule replaces the pending end alarm instead of adding a second one.
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(appContext, 200, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (alarmManager != null) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent2);
            Log.e("CumaOff", sdf.format(calendar.getTime()) + " " + (aciklama_sure_sabah + aciklama_sure_aksam));
        }

    }
}
