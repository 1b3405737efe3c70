/*
 * Checks how VakitAlarmScheduler.setAlarms turns the month saved by AlarmTestData into
 * AlarmManager alarms, which are read back per broadcast receiver through Robolectric's shadow
 * alarm manager. Each test starts from the state setUp leaves: the clock at 08:00 and a town with
 * its times saved. A test may then change SettingDB keys before calling setAlarms, so settings
 * have to be written before scheduling for them to take effect.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.broadcast.SessizOnBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.VaktindeBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.VaktindenOnceBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Map;

import alarm.vakit.VakitAlarmScheduler;

/** SetAlarms arms today's alarms from the stored month, as its settings ask. */
@RunWith(RobolectricTestRunner.class)
public class VakitAlarmSchedulerTest {

    /**
     * Robolectric's application context. SettingDB, the scheduler and AlarmTestData all read and
     * write through it, so the state written in setUp is what the scheduler sees.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test begins from what these three helpers leave: the test data reset, a fixed
        // 08:00 clock, and a saved town with its times.
        AlarmTestData.reset(context);
        AlarmTestData.setClock(8, 0);
        AlarmTestData.saveTownAndTimes(context);
    }

    @Test
    public void savedMonthArmsTheBeforeAndAtPrayerAlarmsAtTodaysTimes() {
        VakitAlarmScheduler.getInstance(context).setAlarms();

        // 45 minutes before each time (the default lead), ids 11-16
        Map<Integer, Long> before = AlarmTestData.alarmsFor(context, VaktindenOnceBroadcastReceiver.class);
        // There are six before-alarms, one per time in the day. Each sits 45 minutes ahead of its
        // time, so the times are 10:00, 11:30, 13:00, 16:00, 18:30 and 20:00.
        assertEquals(6, before.size());
        assertEquals(AlarmTestData.todayAt(9, 15), (long) before.get(11));
        assertEquals(AlarmTestData.todayAt(10, 45), (long) before.get(12));
        assertEquals(AlarmTestData.todayAt(12, 15), (long) before.get(13));
        assertEquals(AlarmTestData.todayAt(15, 15), (long) before.get(14));
        assertEquals(AlarmTestData.todayAt(17, 45), (long) before.get(15));
        assertEquals(AlarmTestData.todayAt(19, 15), (long) before.get(16));

        // at the time, ids 5-10: the morning one an hour before sunrise, none for sunrise itself
        Map<Integer, Long> at = AlarmTestData.alarmsFor(context, VaktindeBroadcastReceiver.class);
        // There are five at-time alarms, not six, because sunrise gets none. Id 5 is at 10:30,
        // which is one hour before the 11:30 sunrise.
        assertEquals(5, at.size());
        assertEquals(AlarmTestData.todayAt(10, 30), (long) at.get(5));
        assertEquals(AlarmTestData.todayAt(13, 0), (long) at.get(7));
        assertEquals(AlarmTestData.todayAt(16, 0), (long) at.get(8));
        assertEquals(AlarmTestData.todayAt(18, 30), (long) at.get(9));
        assertEquals(AlarmTestData.todayAt(20, 0), (long) at.get(10));
        // No silence alarms are set here; the last test turns them on with is_vakitler_sessiz.
        assertTrue(AlarmTestData.alarmsFor(context, SessizOnBroadcastReceiver.class).isEmpty());
    }

    @Test
    public void womenSpecialCancelsEveryAlarm() {
        VakitAlarmScheduler.getInstance(context).setAlarms();
        // The setting is saved after a first setAlarms, so the second call has armed alarms to
        // deal with. This shows that kadin_ozel removes existing alarms and does not merely skip
        // new ones.
        SettingDB.getInstance(context).duzenle("kadin_ozel", 1);

        VakitAlarmScheduler.getInstance(context).setAlarms();

        // The check covers every scheduled alarm, not just one receiver's.
        assertTrue(AlarmTestData.alarms(context).getScheduledAlarms().isEmpty());
    }

    @Test
    public void leadOfOneIsAnHourAndOtherLeadsAreMinutes() {
        // The lead is read per time. For imsak, 1 means an hour, so 10:00 minus 60 minutes gives
        // 09:00. For ogle, 10 means ten minutes, so 13:00 minus 10 gives 12:50. A lead of 0 for
        // akşam leaves id 15 unscheduled.
        SettingDB.getInstance(context).duzenle("imsak", 1);
        SettingDB.getInstance(context).duzenle("ogle", 10);
        SettingDB.getInstance(context).duzenle("vaktinde_once_aksam", 0);

        VakitAlarmScheduler.getInstance(context).setAlarms();

        Map<Integer, Long> before = AlarmTestData.alarmsFor(context, VaktindenOnceBroadcastReceiver.class);
        assertEquals(AlarmTestData.todayAt(9, 0), (long) before.get(11));
        assertEquals(AlarmTestData.todayAt(12, 50), (long) before.get(13));
        assertTrue(!before.containsKey(15));
    }

    @Test
    public void silenceAlarmsStartAMinuteBeforeEachPrayerAndCarryThePrayer() {
        // is_vakitler_sessiz turns on the silence alarms. is_sabah_ezani_imsak moves the morning
        // at-time alarm from one hour before sunrise to imsak itself.
        SettingDB.getInstance(context).duzenle("is_vakitler_sessiz", 1);
        SettingDB.getInstance(context).duzenle("is_sabah_ezani_imsak", 1);

        VakitAlarmScheduler.getInstance(context).setAlarms();

        // with the imsak option the morning alarm is at imsak
        assertEquals(AlarmTestData.todayAt(10, 0), (long) AlarmTestData.alarmsFor(context, VaktindeBroadcastReceiver.class).get(5));
        Map<Integer, Long> silence = AlarmTestData.alarmsFor(context, SessizOnBroadcastReceiver.class);
        // Silence alarms for ids 55, 57 and 59 land one minute before the 10:00, 16:00 and 20:00
        // times, giving 09:59, 15:59 and 19:59.
        assertEquals(AlarmTestData.todayAt(9, 59), (long) silence.get(55));
        assertEquals(AlarmTestData.todayAt(15, 59), (long) silence.get(57));
        assertEquals(AlarmTestData.todayAt(19, 59), (long) silence.get(59));
        // The time_zone extra lives on the PendingIntent's saved intent, so the alarm is found by
        // scanning all scheduled alarms for request code 58.
        for (ShadowAlarmManager.ScheduledAlarm alarm : AlarmTestData.alarms(context).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == 58) {
                assertEquals(3, shadowOf(alarm.operation).getSavedIntent().getIntExtra("time_zone", -1));
            }
        }
    }
}
