/*
 * Robolectric tests that arm the prayer alarms with a fixed town, times and clock, then deliver a
 * chosen alarm's intent to its receiver by hand and drive the activity that receiver starts. Each
 * of the first two tests checks what the screen shows, the notification it posts and the wake lock
 * it holds only while shown. They also check the result of a button: a snooze that arms a new
 * alarm, or a missed prayer written to the tracker database. The third builds the screens directly
 * at chosen clock times and compares their hadith and its source.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.app.Activity;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.VakittenOnceActivity;
import com.lanrevio.ezanvaktipro.activity.VaktindeActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.broadcast.VaktindeBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.VaktindenOnceBroadcastReceiver;
import com.lanrevio.ezanvaktipro.entity.json.Hadis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

import alarm.vakit.VakitAlarmScheduler;
import app.content.model.KazaEntry;
import ja.TrackerDatabase;
import prayer.PrayerType;
import state.AppState;

/** The alarms open the before-prayer and the at-prayer screens. */
@RunWith(RobolectricTestRunner.class)
public class AlertScreensTest {

    /**
     * The Robolectric application, used as the context for the scheduler, receivers, settings and
     * databases in every test.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resetting before saving leaves each test with only the town and times saved here, so
        // alarms and settings from an earlier test don't carry over.
        AlarmTestData.reset(context);
        AlarmTestData.saveTownAndTimes(context);
    }

    /** The intent of the armed alarm with this request code, delivered to its receiver. */
    private Intent fire(int requestCode) {
        // Scans the alarms the shadow alarm manager holds and matches on each PendingIntent's
        // request code; the first match is returned, and an unknown code fails the test with an
        // AssertionError naming it.
        for (ShadowAlarmManager.ScheduledAlarm alarm : AlarmTestData.alarms(context).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
                return shadowOf(alarm.operation).getSavedIntent();
            }
        }
        throw new AssertionError("no alarm " + requestCode);
    }

    @Test
    public void beforePrayerAlarmShowsTheReminderAndSnoozes() throws InterruptedException {
        // The clock is set before setAlarms so the alarms are armed relative to 12:14; the test
        // then fires the one with request code 13.
        AlarmTestData.setClock(12, 14);
        VakitAlarmScheduler.getInstance(context).setAlarms();

        new VaktindenOnceBroadcastReceiver().onReceive(context, fire(13));
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(VakittenOnceActivity.class.getName(), started.getComponent().getClassName());
        // The receiver must start the before-prayer screen with the EXIT extra set to true.
        assertTrue(started.getBooleanExtra("EXIT", false));

        ActivityController<VakittenOnceActivity> shown = Robolectric.buildActivity(VakittenOnceActivity.class, started).setup().visible();
        VakittenOnceActivity screen = shown.get();
        // The screen must hold a wake lock as soon as it is set up and visible.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        assertEquals("ANKARA", ((TextView) screen.findViewById(R.id.tv_town)).getText().toString());
        // the day's verse for the prayer ahead (noon) and the hadith
        assertEquals(AppState.ayetList.get(SettingDB.getInstance(context).getSetting("ayet", -1).getValue_int()).getOgle(),
                ((TextView) screen.findViewById(R.id.tv_va_ayet)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_vh_hadis)).getText().length() > 0);
        // The before-prayer path is expected to post notification id 4.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4);
        assertNotNull(notification);

        // The ten-minute snooze button: from the clock of 12:14 the new alarm must be due at 12:24
        // under request code 99, and the screen must finish.
        screen.findViewById(R.id.btn_ertele_10).performClick();

        assertEquals(AlarmTestData.todayAt(12, 24), (long) AlarmTestData.alarmsFor(context, VaktindenOnceBroadcastReceiver.class).get(99));
        assertTrue(screen.isFinishing());
        // the screen kept the device awake and counted down only while it was shown
        shown.destroy();
        // Destroying the screen must release the wake lock it took.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Joining for up to 2 seconds gives the countdown thread time to end after destroy, so a
        // thread that stops slightly late doesn't fail the check below.
        screen.tickThread.join(2000);
        assertFalse(screen.tickThread.isAlive());
    }

    @Test
    public void atPrayerAlarmShowsTheEzanScreenAndRecordsAMissedPrayer() {
        // The alarm is armed and fetched at 12:59, but the clock moves to 13:00 before delivery,
        // so the receiver and screen run at the moment the prayer time arrives.
        AlarmTestData.setClock(12, 59);
        VakitAlarmScheduler.getInstance(context).setAlarms();
        Intent alarm = fire(7);
        AlarmTestData.setClock(13, 0);

        new VaktindeBroadcastReceiver().onReceive(context, alarm);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(VaktindeActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<VaktindeActivity> shown = Robolectric.buildActivity(VaktindeActivity.class, started).setup().visible();
        VaktindeActivity screen = shown.get();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        assertEquals(context.getString(R.string.vaktinde_text_2), ((TextView) screen.findViewById(R.id.tv_simdiki_vakit_text)).getText().toString());
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
        // The at-prayer path posts notification id 5 on the channel with id "vakinde".
        assertEquals("vakinde", notification.getChannelId());

        // öğle has come: the morning prayer, if not prayed, is now a missed one
        screen.findViewById(R.id.iv_back_r).performClick();

        // Exactly one missed prayer must be stored: the morning prayer, dated today.
        List<KazaEntry> kaza = TrackerDatabase.openKaza(context).readAll();
        assertEquals(1, kaza.size());
        assertEquals(PrayerType.SABAH_NAMAZI, kaza.get(0).prayerType);
        assertEquals(AlarmTestData.today(), kaza.get(0).date);
        assertTrue(screen.isFinishing());
        shown.destroy();
        // Like the before-prayer screen, this one must release its wake lock when destroyed.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /**
     * Reads a TextView's current text as a String, for the hadith checks below.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aroundImsakTheImsakHadithIsShownWithItsOwnSource() {
        SettingDB db = SettingDB.getInstance(context);
        // Pins the day's date setting and hadith index 0, so every screen below is expected to
        // take entry 0 of hadisList.
        db.duzenle("vakitMiladiText", AlarmTestData.today());
        db.duzenle("hadis", 0);
        // At 9:50 and at 10:00 the screens are expected to show the imsak hadith. The expected
        // source ends with one space, matching the text the screens set.
        AlarmTestData.setClock(9, 50);
        VakittenOnceActivity before = Robolectric.buildActivity(VakittenOnceActivity.class).setup().get();
        Hadis hadis = AppState.hadisList.get(0);
        assertEquals(hadis.getImsakHadisi(), text(before, R.id.tv_vh_hadis));
        assertEquals(hadis.getImsakMuctehidi() + " ", text(before, R.id.tv_vh_hadis_kim));

        AlarmTestData.setClock(10, 0);
        VaktindeActivity at = Robolectric.buildActivity(VaktindeActivity.class).setup().get();
        assertEquals(hadis.getImsakHadisi(), text(at, R.id.tv_vh_hadis));
        assertEquals(hadis.getImsakMuctehidi() + " ", text(at, R.id.tv_vh_hadis_kim));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Running the posted main-looper tasks fills MainActivity's hadith views before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hadis.getImsakHadisi(), text(main, R.id.tv_vh_hadis));
        assertEquals(hadis.getImsakMuctehidi() + " ", text(main, R.id.tv_vh_hadis_kim));
    }
}
