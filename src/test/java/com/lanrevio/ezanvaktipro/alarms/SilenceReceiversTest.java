/*
 * Calls the silence receivers' onReceive directly and checks the interruption filter and the off
 * alarm each one arms. The clock is fixed at 13:01 and policy access is granted, so every expected
 * off time is counted from 13:01. An On receiver sets INTERRUPTION_FILTER_NONE and schedules its
 * Off alarm. The matching Off receiver restores INTERRUPTION_FILTER_ALL.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.broadcast.CumaOffBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.CumaOnBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.SessizOffBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.SessizOnBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone goes silent at a prayer (or on Friday) and back to normal after the chosen minutes. */
@RunWith(RobolectricTestRunner.class)
public class SilenceReceiversTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
        AlarmTestData.setClock(13, 1);
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Granted so the receivers are allowed to change the interruption filter.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
    }

    @Test
    public void prayerSilenceLastsTheChosenMinutes() {
        // The saved choice is a list position; position 2 is the value the receiver turns into
        // minutes.
        SettingDB.getInstance(context).duzenle("sessiz_ogle", 2);

        // time_zone 1 is paired with the sessiz_ogle setting written above. The expected off alarm
        // at 13:31 is 13:01 plus 30 minutes.
        new SessizOnBroadcastReceiver().onReceive(context, new Intent().putExtra("time_zone", 1));

        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notifications.getCurrentInterruptionFilter());
        // choice 2 is 30 minutes; the off alarm of öğle has request code 21
        assertEquals(AlarmTestData.todayAt(13, 31), (long) AlarmTestData.alarmsFor(context, SessizOffBroadcastReceiver.class).get(21));

        // The Off receiver needs no extras.
        new SessizOffBroadcastReceiver().onReceive(context, new Intent());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());
    }

    @Test
    public void prayerWithSilenceOffIsLeftAlone() {
        // Records the current filter, since no silence is configured for this prayer and nothing
        // should change.
        int before = notifications.getCurrentInterruptionFilter();

        new SessizOnBroadcastReceiver().onReceive(context, new Intent().putExtra("time_zone", 3));

        assertEquals(before, notifications.getCurrentInterruptionFilter());
        // No off alarm is scheduled either.
        assertTrue(AlarmTestData.alarms(context).getScheduledAlarms().isEmpty());
    }

    @Test
    public void fridaySilenceEndsAfterLeadAndDurationTogether() {
        SettingDB.getInstance(context).duzenle("cuma_sessiz_once", 1);
        SettingDB.getInstance(context).duzenle("cuma_sessiz_sure", 4);

        // Lead choice 1 and duration choice 4 together give an off alarm at 13:01 plus 75 minutes,
        // which is 14:16, under request code 200.
        new CumaOnBroadcastReceiver().onReceive(context, new Intent());

        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notifications.getCurrentInterruptionFilter());
        // 15 + 60 minutes from now
        assertEquals(AlarmTestData.todayAt(14, 16), (long) AlarmTestData.alarmsFor(context, CumaOffBroadcastReceiver.class).get(200));

        new CumaOffBroadcastReceiver().onReceive(context, new Intent());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());
    }
}
