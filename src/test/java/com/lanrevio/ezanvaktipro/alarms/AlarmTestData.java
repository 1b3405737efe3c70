/*
 * Shared fixtures for the alarm tests. reset() clears the app's static caches and settings and
 * installs a synchronous WorkManager. setClock() shifts the default time zone so the wall clock
 * reads a chosen time, and saveTownAndTimes() stores a town with thirty days of fixed TIMES. The
 * alarm helpers read what AlarmManager holds. Tests call reset() first, then save data and set the
 * clock before anything schedules alarms.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.Gson;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;

import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import ads.AdManager;
import alarm.vakit.VakitAlarmScheduler;
import app.language.LanguagePrefs;
import app.ui.AppResources;
import app.ui.PrayerTimeCalculator;
import state.AppState;

/** A saved place and month of times, a wall clock set to a chosen hour, and the alarms AlarmManager holds. */
final class AlarmTestData {

    /** imsak, güneş, öğle, ikindi, akşam, yatsı of every stored day. */
    static final String[] TIMES = {"10:00", "11:30", "13:00", "16:00", "18:30", "20:00"};

    private AlarmTestData() {
    }

    /** Static state the app keeps between screens, cleared so each test starts as a fresh process. */
    static void reset(Context context) {
        AppState.vakitler = null;
        AppState.ayetList = null;
        AppState.hadisList = null;
        AppState.city = null;
        AppState.selectedCity = null;
        AppState.selectedTownCode = null;
        // The singletons are nulled so the next getInstance builds them afresh in this test's
        // context and time zone.
        VakitAlarmScheduler.instance = null;
        PrayerTimeCalculator.altInstance = null;
        PrayerTimeCalculator.instance = null;
        AppResources.instance = null;
        AdManager.getInstance(context).setAdFree(false);
        // commit() writes synchronously, so the values are in place before any screen reads them.
        context.getSharedPreferences("sharedPrefName", 0).edit().putBoolean("lockedState", true).putString("selectedLanguage", "tr").commit();
        context.getSharedPreferences(LanguagePrefs.PREF_NAME, Context.MODE_PRIVATE).edit().putString(LanguagePrefs.LANG_KEY, "tr").commit();
        // WorkManager (SensorRestarterBroadcastReceiver enqueues UpdateService) running its work at once in this
        // process, on an in-memory database: Robolectric does not run the startup provider that would set it up.
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        // Runnable::run as both executors runs scheduled work on the calling thread instead of a
        // pool. setDelegate makes WorkManager.getInstance return this instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(Runnable::run), true));
    }

    /** The active network reaches the internet (the local stand-in server). */
    static void online(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Makes the local wall clock read hour:minute:30 now (a fixed-offset default time zone). */
    static void setClock(int hour, int minute) {
        // now % day is the current UTC time of day. The offset is the gap from it to the target
        // time of day. With UTC at 09:00:00 and a target of 12:14:30, the offset is 44070000 -
        // 32400000 = 11670000 ms (+3:14:30).
        long now = System.currentTimeMillis();
        long day = 24L * 3600 * 1000;
        long offset = ((hour * 3600L + minute * 60L + 30) * 1000 - now % day) % day;
        // Java's % keeps the dividend's sign, so the raw value lies in (-day, day), and this
        // brings it into (-12 h, +12 h]. For a target of 01:00:30 at UTC 23:00:00 the raw value is
        // -79170000, which gets a day added and becomes +7230000 (+2:00:30).
        if (offset > day / 2) {
            offset -= day;
        } else if (offset <= -day / 2) {
            offset += day;
        }
        // A SimpleTimeZone built this way has no daylight-saving rules, so the offset stays fixed;
        // within ±12 h it fits the int cast.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "TEST"));
        PrayerTimeCalculator.altInstance = null;
        PrayerTimeCalculator.instance = null;
    }

    /** The place and the month around today with TIMES on every day, as the first start saves them. */
    static List<Vakit> saveTownAndTimes(Context context) {
        SettingDB db = SettingDB.getInstance(context);
        db.duzenle("firstOpen", 0);
        db.duzenle("selectedCountry", "TURKIYE");
        db.duzenle("selectedCity", "ANKARA");
        db.duzenle("selectedTown", "CANKAYA");
        db.duzenle("selectedTownCod", "9206");
        List<Vakit> month = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // Starting five days back and adding thirty days covers today minus 5 to today plus 24,
        // with today at index 5.
        day.add(Calendar.DAY_OF_MONTH, -5);
        SimpleDateFormat shortDate = new SimpleDateFormat("dd.MM.yyyy");
        for (int i = 0; i < 30; i++) {
            String date = shortDate.format(day.getTime());
            // The first two strings are the same dd.MM.yyyy date. The third cycles from
            // "01-09-1446" to "09-09-1446", and the fourth counts up from "1 Ramadan 1446".
            month.add(new Vakit(date, date, "0" + (i % 9 + 1) + "-09-1446", (i + 1) + " Ramadan 1446",
                    TIMES[0], TIMES[1], TIMES[2], TIMES[3], TIMES[4], TIMES[5], 9));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Saved as Gson JSON under "vakitler" in SettingDB.
        db.duzenle("vakitler", new Gson().toJson(month));
        return month;
    }

    static String today() {
        // Uses the same pattern as the stored dates, so the result matches the entry for today.
        return new SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().getTime());
    }

    /** Today at hour:minute:00.000 in the default time zone. */
    static long todayAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // The date stays today's in the default zone, which setClock may have changed.
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** Request code to trigger time of the alarms aimed at the given receiver. */
    static Map<Integer, Long> alarmsFor(Context context, Class<?> receiver) {
        // Keyed by request code, so when several matching alarms share one code, only the last one
        // seen is kept.
        Map<Integer, Long> map = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms(context).getScheduledAlarms()) {
            // Alarms without a PendingIntent, or whose intent names no component, are skipped.
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getComponent() != null
                    && shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                map.put(shadowOf(alarm.operation).getRequestCode(), alarm.getTriggerAtMs());
            }
        }
        return map;
    }

    /** Runs the main looper while work on other threads (network, service thread) goes on. */
    static void idle(long millis) throws InterruptedException {
        // Advances 50 ms of main-looper time per step with 10 ms of real sleep; idle(100) is two
        // steps.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
