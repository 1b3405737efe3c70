/*
 * Covers AyarlarActivity: reaching it from MainActivity's tools tab, its switches writing to
 * SettingDB, the kerahat time dialog and the language card. setUp fixes the clock at 08:00 and
 * stores a town with its times, so alarms can be armed and then cleared. open() idles the main
 * looper after setup, so posts queued during creation finish before a test starts clicking.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanrevio.ezanvaktipro.activity.AyarlarActivity;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alarm.vakit.VakitAlarmScheduler;

/** The settings screen, reached from the tools tab; its switches, kerahat label and language card. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
        AlarmTestData.setClock(8, 0);
        AlarmTestData.saveTownAndTimes(context);
    }

    private AyarlarActivity open() {
        AyarlarActivity settings = Robolectric.buildActivity(AyarlarActivity.class).setup().visible().get();
        // Runs the posts queued during setup so the views are final before any click.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void toolsTabOpensTheSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Switches to the tools tab. Idling lets the tool list fill in.
        main.findViewById(R.id.araclar).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup tools = main.findViewById(R.id.tool_list);
        View entry = null;
        // Finds the entry by its visible text. If several rows match, the last one wins. If none
        // match, entry stays null and the click below throws a NullPointerException.
        for (int i = 0; i < tools.getChildCount(); i++) {
            if (((TextView) tools.getChildAt(i)).getText().toString().equals(context.getString(R.string.ayarlar))) {
                entry = tools.getChildAt(i);
            }
        }
        entry.performClick();

        // Only the start intent is checked. Robolectric records it but does not launch the
        // activity.
        assertEquals(AyarlarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchesSaveTheirSettingAndWomenSpecialStopsTheAlarms() {
        // Arms the alarms first so the women-special switch has something to cancel.
        VakitAlarmScheduler.getInstance(context).setAlarms();
        AyarlarActivity settings = open();

        settings.findViewById(R.id.sw_ezan_duasi).performClick();
        // This click comes last, so the latest toast is the one this switch shows.
        settings.findViewById(R.id.sw_kadin_ozel).performClick();

        assertEquals(1, SettingDB.getInstance(context).getSetting("is_ezan_duasi", 0).getValue_int());
        assertEquals(1, SettingDB.getInstance(context).getSetting("kadin_ozel", 0).getValue_int());
        assertEquals(context.getString(R.string.toast_ayarlar_4), ShadowToast.getTextOfLatestToast());
        // Every scheduled alarm must be gone, not only those of one prayer.
        assertTrue(AlarmTestData.alarms(context).getScheduledAlarms().isEmpty());
    }

    @Test
    public void kerahatLabelOffersThirtyOrFortyFiveMinutes() {
        AyarlarActivity settings = open();
        TextView kerahat = settings.findViewById(R.id.tw_kerahat_vakti);
        // With no saved kerahat_time, the label shows the default of 45.
        assertEquals("45 dk", kerahat.getText().toString());

        kerahat.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the 30 minute choice. It is saved and the label is updated immediately,
        // without another idle.
        dialog.getListView().performItemClick(null, 0, 0);

        assertEquals(30, SettingDB.getInstance(context).getSetting("kerahat_time", 45).getValue_int());
        assertEquals("30 dk", kerahat.getText().toString());
    }

    @Test
    public void languageCardOpensTheLanguagePicker() {
        AyarlarActivity settings = open();

        settings.findViewById(R.id.iv_select_dil).performClick();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(DilCeviriActivity.class.getName(), started.getComponent().getClassName());
        // The picker must be started with the check extra set to true.
        assertTrue(started.getBooleanExtra("check", false));
    }
}
