/*
 * Fires SensorRestarterBroadcastReceiver directly and checks two effects: the alarms are armed
 * again, and an UpdateService work item is run under its class-name tag. When the saved update
 * date is not today, that update downloads the month from StubServer and stores it as JSON under
 * vakitler. setUp saves a town and its times, fixes the clock at 08:00 and calls
 * AlarmTestData.online. The stub server is started once for the whole class.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.broadcast.SensorRestarterBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.VaktindeBroadcastReceiver;
import com.lanrevio.ezanvaktipro.servis.UpdateService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The 15-minute watchdog re-arms the alarms and runs UpdateService, which fetches the month. */
@RunWith(RobolectricTestRunner.class)
public class WatchdogTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        // Started once, before any test, because the update work fetches its month from this
        // server.
        StubServer.start();
    }

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
        AlarmTestData.setClock(8, 0);
        AlarmTestData.saveTownAndTimes(context);
        AlarmTestData.online(context);
    }

    @Test
    public void watchdogArmsTheAlarmsAndTheDailyUpdateFetchesTheMonth() throws Exception {
        new SensorRestarterBroadcastReceiver().onReceive(context, new Intent());
        // Lets the receiver's work run before any result is checked.
        AlarmTestData.idle(200);

        // Id 7 is the 13:00 at-time alarm in the saved times; its presence shows the alarms were
        // armed.
        assertTrue(AlarmTestData.alarmsFor(context, VaktindeBroadcastReceiver.class).containsKey(7));
        // Exactly one UpdateService work item is expected, and it must already have SUCCEEDED.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosByTag(UpdateService.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        // not in the foreground on Android 12+: the service is left to the app's next start
        assertNull(shadowOf(context).getNextStartedService());

        // The stored date can lag behind the work's success, so this polls up to 100 times until
        // guncelleme_tarihi equals today.
        for (int i = 0; i < 100 && !AlarmTestData.today().equals(SettingDB.getInstance(context).getSetting("guncelleme_tarihi", "").getValue_str()); i++) {
            AlarmTestData.idle(100);
        }
        assertEquals(AlarmTestData.today(), SettingDB.getInstance(context).getSetting("guncelleme_tarihi", "").getValue_str());
        List<Vakit> saved = new Gson().fromJson(SettingDB.getInstance(context).getSetting("vakitler", null).getValue_str(),
                TypeToken.getParameterized(List.class, Vakit.class).getType());
        // the server's month for the saved town, dated from the 1st
        assertTrue(saved.size() >= 28);
        // The first saved entry's short date must equal today with its first two characters
        // replaced by 01. This only holds while today() and getMiladiTarihKisa share a format
        // after those two characters.
        assertEquals("01" + AlarmTestData.today().substring(2), saved.get(0).getMiladiTarihKisa());
        assertTrue(saved.get(0).getImsak().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void updateOfTheSameDayFetchesNothing() throws Exception {
        // Today's date is already stored as the update date, so the update should treat the saved
        // month as current.
        SettingDB.getInstance(context).duzenle("guncelleme_tarihi", AlarmTestData.today());
        String before = SettingDB.getInstance(context).getSetting("vakitler", null).getValue_str();

        new SensorRestarterBroadcastReceiver().onReceive(context, new Intent());
        AlarmTestData.idle(1000);

        // The saved month is the same string after a long idle, which shows that no fetch replaced
        // it.
        assertEquals(before, SettingDB.getInstance(context).getSetting("vakitler", null).getValue_str());
    }
}
