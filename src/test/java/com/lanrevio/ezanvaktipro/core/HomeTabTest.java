/*
 * Tests of the main screen's home tab, run in Turkish with CoreTestData's town and times saved
 * before MainActivity is built. They check the six times, the countdown and the highlighted row,
 * computed here from LocalTime.now() and the times themselves. They also check that a deviation
 * made in the settings shifts the times on return, the daily verse choice and its share, the
 * permission notice and the new-town reset.
 */
package com.lanrevio.ezanvaktipro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.lanrevio.ezanvaktipro.activity.AyarlarActivity;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Ayet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalTime;
import java.util.Arrays;

import state.AppState;

/** The home tab shows today's times, the countdown to the next prayer and the daily texts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * ROWS and TIME_VIEWS follow the order of CoreTestData.TIMES; the text colour of ROWS marks
     * the current prayer.
     */
    private static final int[] ROWS = {R.id.imsak, R.id.gunes_0, R.id.ogle, R.id.kindi, R.id.aksam_0, R.id.yatsi_0};
    private static final int[] TIME_VIEWS = {R.id.tv_imsak, R.id.tv_gunes, R.id.tv_oglen, R.id.tv_ikindi, R.id.tv_aksam, R.id.tv_yatsi};

    private final Context context = ApplicationProvider.getApplicationContext();
    private MainActivity main;

    @Before
    public void start() {
        CoreTestData.resetStatics();
        CoreTestData.saveLanguage(context, "tr");
        CoreTestData.saveTownAndTimes(context);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysTimesAndCountsDownToTheNextPrayer() {
        assertEquals("ÇANKAYA", text(R.id.tv_selected_il));
        assertTrue(text(R.id.hicri_takvim).endsWith("Ramadan 1446"));
        assertShowsTimesAndCountsDown(CoreTestData.TIMES);
    }

    @Test
    public void aDeviationMadeInTheSettingsIsShownWhenComingBack() {
        AyarlarActivity settings = Robolectric.buildActivity(AyarlarActivity.class).setup().visible().get();
        settings.findViewById(R.id.iv_secilen_yerden).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("SecilenYerdenSapmaFragment")).getView();
        // Five presses of btn_add are expected to move each time by five minutes, as the shifted
        // array assumes.
        for (int i = 0; i < 5; i++) {
            dialog.findViewById(R.id.btn_add).performClick();
        }
        settings.finish();
        // Idling for a second lets the finish complete and MainActivity resume and refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        String[] shifted = new String[6];
        for (int i = 0; i < 6; i++) {
            // LocalTime.toString prints HH:mm when seconds are zero, matching the displayed form;
            // for example "05:00" becomes "05:05".
            shifted[i] = LocalTime.parse(CoreTestData.TIMES[i]).plusMinutes(5).toString();
        }
        assertShowsTimesAndCountsDown(shifted);
    }

    /** The six times, the countdown to the first of them still ahead and the current prayer's row highlighted. */
    private void assertShowsTimesAndCountsDown(String[] times) {
        // now is read once, so the countdown check allows a few seconds of drift instead.
        LocalTime now = LocalTime.now();
        for (int i = 0; i < 6; i++) {
            assertEquals(times[i], text(TIME_VIEWS[i]));
        }

        // the next prayer is the first time still ahead today, else tomorrow's imsak
        int next = 0;
        // A time equal to now counts as passed.
        while (next < 6 && !LocalTime.parse(times[next]).isAfter(now)) {
            next++;
        }
        // After the last time, the wait runs to the end of today and on to tomorrow's imsak; for
        // example, at 21:00 that is about 2:59:59 plus 5:00, nearly eight hours.
        Duration left = next < 6 ? Duration.between(now, LocalTime.parse(times[next]))
                : Duration.between(now, LocalTime.MIDNIGHT.minusNanos(1)).plus(Duration.between(LocalTime.MIDNIGHT, LocalTime.parse(times[0])));
        // Before imsak or after yatsı the yatsı row (5) is current; otherwise it is the one before
        // next. For example, at 13:00 next is 3 (15:45) and current is 2.
        int current = next == 6 || next == 0 ? 5 : next - 1;
        // The countdown must parse as a LocalTime and be within five seconds of the computed wait.
        LocalTime shown = LocalTime.parse(text(R.id.tv_kalan_sure));
        assertTrue(shown + " vs " + left, Math.abs(shown.toSecondOfDay() - left.getSeconds()) <= 5);

        int highlight = main.getResources().getColor(R.color.yenisariyayakin);
        for (int i = 0; i < 6; i++) {
            assertEquals("row " + i, i == current, ((TextView) main.findViewById(ROWS[i])).getCurrentTextColor() == highlight);
        }
    }

    @Test
    public void dailyVerseIsDrawnOnceADayAndShared() {
        // vakitMiladiText holding today's date shows the verse was drawn today; "ayet" holds its
        // index into AppState.ayetler.
        assertEquals(CoreTestData.today(), SettingDB.getInstance(context).getSetting("vakitMiladiText", "").getValue_str());
        Ayet ayet = AppState.ayetler.get(SettingDB.getInstance(context).getSetting("ayet", -1).getValue_int());
        // The shown text must be one of the six texts of the drawn verse.
        assertTrue(text(R.id.tv_va_ayet), Arrays.asList(ayet.getSabah(), ayet.getGunes(), ayet.getOgle(),
                ayet.getIkindi(), ayet.getAksam(), ayet.getYatsi()).contains(text(R.id.tv_va_ayet)));

        main.findViewById(R.id.iv_btn_send_2).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the verse and its source, joined by a newline.
        assertEquals(text(R.id.tv_va_ayet) + "\n" + text(R.id.tv_va_ayet_kim), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noticeOpensThePermissionScreenAndCanBeHiddenForGood() {
        View notice = main.findViewById(R.id.anamenu_uyari);
        assertEquals(View.VISIBLE, notice.getVisibility());
        main.findViewById(R.id.show_tr).performClick();
        // The target is compared as a class-name string, so the test does not need that class.
        assertEquals("com.lanrevio.ezanvaktipro.activity.permission", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.dont_show_again_tr).performClick();
        assertEquals(View.GONE, notice.getVisibility());
        // Hiding is stored in the "anamenu_uyari" preferences, so the notice stays hidden after a
        // restart.
        assertTrue(context.getSharedPreferences("anamenu_uyari", 0).getBoolean("anamenu_uyari_shown", false));
    }

    @Test
    public void newTownClearsTheTimesAndOpensTheLocationSetup() {
        main.findViewById(R.id.iv_new_town).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the reset.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.lanrevio.ezanvaktipro.activity.BaslangicActivity", next.getComponent().getClassName());
        // The stored times and the static cache must both be cleared before the location setup
        // opens.
        assertNull(SettingDB.getInstance(context).getSetting("vakitler", null).getValue_str());
        assertNull(AppState.vakitler);
    }
}
