/*
 * Silences the device for a set time and schedules the end of that silence. The broadcast's
 * time_zone extra picks one of five settings, sessiz_sabah through sessiz_yatsi. The matching
 * stored index is mapped through getMinuteOption to 0, 15, 30, 45 or 60 minutes. A non-zero
 * duration sets the interruption filter to NONE and calls scheduleSilence. scheduleSilence relies
 * on appContext, assigned at the top of onReceive, to arm an exact alarm that fires
 * SessizOffBroadcastReceiver, which restores the filter.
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

public class SessizOnBroadcastReceiver extends BroadcastReceiver {
    public Context appContext;
    public final ArrayList<Integer> minuteOptions = new ArrayList<>();

    /**
     * Needs minuteOptions filled by onReceive first; on an empty list get throws
     * IndexOutOfBoundsException. Indexes outside 0 to 4 return 0, which onReceive treats as
     * silence turned off.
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

    /**
     * Computes now plus the given minutes, with seconds and milliseconds zeroed, and arms an exact
     * RTC wakeup alarm for SessizOffBroadcastReceiver. For example, 22:50 plus 30 gives minute 80,
     * which becomes minute 20 with hour 23. At 23:50 the hour wraps to 0 and DAY_OF_MONTH
     * advances, which Calendar carries into the next month or year. A single carry covers
     * durations up to 60 minutes.
     */
    public final void scheduleSilence(int aciklama_sure_sabah, int offRequestCode) {
        DateFormat sdf = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        int chour;
        int cminute;
        chour = calendar.get(Calendar.HOUR_OF_DAY);
        cminute = calendar.get(Calendar.MINUTE);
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
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent3 = new Intent(appContext, SessizOffBroadcastReceiver.class);
        // offRequestCode keeps the five settings apart: codes 20 to 24 belong to time_zone 0 to 4.
        // Each setting thus keeps its own end alarm, while a repeat for the same setting replaces
        // the earlier one.
        PendingIntent pendingIntent3 = PendingIntent.getBroadcast(appContext, offRequestCode, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent3);

            Log.e("SessizOff", sdf.format(calendar.getTime()) + " " + aciklama_sure_sabah);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        appContext = context;

        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Without Do Not Disturb access the filter cannot be changed, so nothing is silenced or
        // scheduled.
        if (!nm.isNotificationPolicyAccessGranted()) {
            return;
        }

        minuteOptions.clear();
        minuteOptions.add(0);
        minuteOptions.add(15);
        minuteOptions.add(30);
        minuteOptions.add(45);
        minuteOptions.add(60);

        // A missing extra defaults to 5, which matches no case below, so such a broadcast changes
        // nothing.
        int time_zone = intent.getIntExtra("time_zone", 5);

        int sessiz_sabah =
                SettingDB.getInstance(context)
                        .getSetting("sessiz_sabah", 0).getValue_int();
        int sessiz_ogle =
                SettingDB.getInstance(context)
                        .getSetting("sessiz_ogle", 0).getValue_int();
        int sessiz_ikindi =
                SettingDB.getInstance(context)
                        .getSetting("sessiz_ikindi", 0).getValue_int();
        int sessiz_aksam =
                SettingDB.getInstance(context)
                        .getSetting("sessiz_aksam", 0).getValue_int();
        int sessiz_yatsi =
                SettingDB.getInstance(context)
                        .getSetting("sessiz_yatsi", 0).getValue_int();

        int sessiz_sabah_min = getMinuteOption(sessiz_sabah);
        int sessiz_ogle_min = getMinuteOption(sessiz_ogle);
        int sessiz_ikindi_min = getMinuteOption(sessiz_ikindi);
        int sessiz_aksam_min = getMinuteOption(sessiz_aksam);
        int sessiz_yatsi_min = getMinuteOption(sessiz_yatsi);

        // Every case follows the same pattern: zero minutes means silence is off for that setting,
        // and the filter is left alone. For example, time_zone 2 with sessiz_ikindi at index 3
        // silences now and schedules the end 45 minutes later with request code 22.
        switch (time_zone) {
            case 0: {
                if (sessiz_sabah_min != 0) {
                    nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);

                    scheduleSilence(sessiz_sabah_min, time_zone + 20);
                }
                break;
            }
            case 1: {

                if (sessiz_ogle_min != 0) {
                    nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);

                    scheduleSilence(sessiz_ogle_min, time_zone + 20);
                }

                break;
            }
            case 2: {

                if (sessiz_ikindi_min != 0) {
                    nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);

                    scheduleSilence(sessiz_ikindi_min, time_zone + 20);
                }

                break;
            }
            case 3: {

                if (sessiz_aksam_min != 0) {
                    nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);

                    scheduleSilence(sessiz_aksam_min, time_zone + 20);
                }

                break;
            }
            case 4: {

                if (sessiz_yatsi_min != 0) {
                    nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);

                    scheduleSilence(sessiz_yatsi_min, time_zone + 20);
                }

                break;
            }
        }
    }
}
