/*
 * Launches MainActivity with stored times that do not reach into next month, then waits until the
 * home tab has fetched times and shows them. The waiting is done with real sleeps plus looper
 * time, because the fetch answers come from other threads. The stored refresh date, the size and
 * uniqueness of the saved month list, and the labels then have to agree with today's row.
 */
package com.lanrevio.ezanvaktipro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

/** When the saved times do not reach into next month, the home tab fetches this month and the next. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyRefreshTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void server() {
        // Started once for the class, before any activity sends its month requests.
        StubServer.start();
    }

    @Before
    public void reset() {
        CoreTestData.resetStatics();
        CoreTestData.saveLanguage(context, "tr");
        // Stores a town whose times, as this test needs, stop short of next month.
        CoreTestData.saveTownAndTimes(context, 0);
        CoreTestData.online(context);
    }

    @Test
    public void fetchesThisMonthAndTheNextAndShowsThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SettingDB db = SettingDB.getInstance(context);
        TextView imsak = main.findViewById(R.id.tv_imsak);
        // Makes at most 300 passes of 50 ms real sleep plus 50 ms of looper time, about 15 s in
        // all, and stops as soon as the imsak label has text.
        for (int i = 0; i < 300 && imsak.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The refresh date is stored as today, in the same format that CoreTestData.today()
        // returns.
        assertEquals(CoreTestData.today(), db.getSetting("guncelleme_tarihi", "").getValue_str());
        List<Vakit> saved = new Gson().fromJson(db.getSetting("vakitler", null).getValue_str(),
                TypeToken.getParameterized(List.class, Vakit.class).getType());
        Calendar now = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        // Setting day 1 before adding a month keeps the step in next month whatever today's date
        // is, e.g. from 31 January it stays in February.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // Two full months are expected, e.g. April then May gives 30 + 31 = 61 rows.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH) + next.getActualMaximum(Calendar.DAY_OF_MONTH), saved.size());
        Set<String> dates = new HashSet<>();
        Vakit today = null;
        for (Vakit vakit : saved) {
            // Set.add returns false on a repeat, so a date stored twice fails the test with that
            // date as the message.
            assertTrue(vakit.getMiladiTarihKisa(), dates.add(vakit.getMiladiTarihKisa()));
            if (vakit.getMiladiTarihKisa().equals(CoreTestData.today())) {
                today = vakit;
            }
        }
        // The labels must show today's stored row, not some other day.
        assertEquals(today.getImsak(), imsak.getText().toString());
        assertEquals(today.getYatsi(), ((TextView) main.findViewById(R.id.tv_yatsi)).getText().toString());
    }
}
