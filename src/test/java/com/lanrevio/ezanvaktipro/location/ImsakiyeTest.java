/*
 * Opens ImsakiyeActivity for an Ankara place and a fixed method, with the StubServer answering the
 * month requests. It waits for the timetable before checking the number of rows, the highlight on
 * today, and today's times against the shared AppState.vakitler. Other tests check that icon
 * toggles are stored in preferences and read back by a new activity. A last test checks that a
 * month offset past December is requested in the next year.
 */
package com.lanrevio.ezanvaktipro.location;

import static com.lanrevio.ezanvaktipro.location.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.activity.ImsakiyeActivity;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

import app.prefs.ErrorReporter;
import state.AppState;
import stubserver.StubServer;

/** The imsakiye timetable from two months of the place's times. */
@RunWith(RobolectricTestRunner.class)
public class ImsakiyeTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void place() {
        // Ankara's coordinates and method "13" are placed in AppState before each test, as the
        // place the timetable is built for.
        AppState.latitude = String.valueOf(Device.ANKARA_LAT);
        AppState.longitude = String.valueOf(Device.ANKARA_LNG);
        AppState.selectedMethodId = "13";
    }

    private ImsakiyeActivity open() {
        ImsakiyeActivity activity = Robolectric.buildActivity(ImsakiyeActivity.class).setup().visible().get();
        // Waits until the list has an adapter, after which the rows can be counted.
        waitFor(() -> activity.recyclerView.getAdapter() != null);
        return activity;
    }

    @Test
    public void rowsRunFromTodayForAMonthWithTodayHighlighted() {
        ImsakiyeActivity activity = open();
        RecyclerView list = activity.recyclerView;
        // Today up to 31 days ahead, as far as the two fetched months reach.
        LocalDate today = LocalDate.now();
        LocalDate endOfNextMonth = today.plusMonths(1).withDayOfMonth(today.plusMonths(1).lengthOfMonth());
        // The last row is today plus 31 days unless next month ends first. On 15 March that is 15
        // April, giving 32 rows; on 31 January the end of February wins, giving 29 rows in a
        // 28-day February.
        LocalDate last = today.plusDays(31).isBefore(endOfNextMonth) ? today.plusDays(31) : endOfNextMonth;
        assertEquals(ChronoUnit.DAYS.between(today, last) + 1, list.getAdapter().getItemCount());

        // Waits for the second row so that the views for both today and tomorrow exist.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View todayRow = list.findViewHolderForAdapterPosition(0).itemView;
        TextView todayDay = todayRow.findViewById(R.id.tv_gun);
        TextView tomorrowDay = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_gun);
        assertEquals(String.format("%02d", today.getDayOfMonth()), todayDay.getText().toString());
        assertEquals(String.format("%02d", today.plusDays(1).getDayOfMonth()), tomorrowDay.getText().toString());
        int highlight = activity.getResources().getColor(R.color.colorGunes);
        // Only today's day number uses colorGunes; tomorrow's has a different color.
        assertEquals(highlight, todayDay.getCurrentTextColor());
        assertTrue(highlight != tomorrowDay.getCurrentTextColor());

        // Today's stored times, matched on the dd.MM.yyyy date.
        Vakit todayTimes = AppState.vakitler.stream()
                .filter(v -> v.getMiladiTarihKisa().equals(new SimpleDateFormat("dd.MM.yyyy").format(new Date())))
                .findFirst().get();
        assertEquals(todayTimes.getImsak(), ((TextView) todayRow.findViewById(R.id.tv_imsak)).getText().toString());
        // The iftar column shows the akşam time.
        assertEquals(todayTimes.getAksam(), ((TextView) todayRow.findViewById(R.id.tv_iftar)).getText().toString());
        String hijri = ((TextView) todayRow.findViewById(R.id.tv_hicri_text)).getText().toString();
        // The Hijri month name comes from a string resource named hicriay followed by today's
        // Hijri month number.
        String monthName = activity.getString(activity.getResources().getIdentifier("hicriay" + todayTimes.getHicriAy(), "string", activity.getPackageName()));
        assertTrue(hijri, hijri.contains(monthName));
    }

    @Test
    public void iconTogglesAreKeptForTheNextVisit() {
        ImsakiyeActivity activity = open();
        assertFalse(activity.imsakSelected);
        // Tapping the imsak clock icon flips the flag and stores it as isIv_imsak_saat in the
        // ErrorReporter preferences.
        activity.findViewById(R.id.iv_imsak_saat).performClick();
        assertTrue(activity.imsakSelected);
        assertTrue(ErrorReporter.getInstance(activity).preferences.getBoolean("isIv_imsak_saat", false));

        ImsakiyeActivity again = open();
        // A second activity reads the stored flags back: imsak is on and iftar is still off.
        assertTrue(again.imsakSelected);
        assertFalse(again.iftarSelected);
    }

    @Test
    public void monthsPastDecemberAreAskedInTheNextYear() {
        ImsakiyeActivity activity = open();
        // Emptying the list first lets the wait below see the new month arrive.
        activity.vakitList.clear();
        // Two months past the last month of this year: February of the next one.
        activity.monthOffset = 14 - Calendar.getInstance().get(Calendar.MONTH);
        // The current month, counted from 0, plus this offset makes 14, two months past December;
        // e.g. in May (4) the offset is 10.
        activity.loadMonthlyTimes();
        // The test also expects monthOffset to be back at 0 once the requested month has loaded.
        waitFor(() -> activity.vakitList.size() > 0 && activity.monthOffset == 0);
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Month 14 maps to February of the next year, so the first row is 1 February of that year.
        assertEquals("01.02." + nextYear, activity.vakitList.get(0).getMiladiTarihKisa());
    }
}
