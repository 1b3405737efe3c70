/*
 * Drives AyarlarActivity's silence and deviation dialogs and reads back SettingDB and the stored
 * month of times. Notification policy access is granted before the activity opens, since changing
 * Do Not Disturb requires it. dialog() idles the main looper and returns the view of the
 * DialogFragment with the given tag. storedDay() parses vakitler with Gson into a list of Vakit,
 * indexed by day starting at 0.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrevio.ezanvaktipro.activity.AyarlarActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.broadcast.SessizOnBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The silence dialogs (per prayer, Friday) and the ±1 minute deviation of every stored time. */
@RunWith(RobolectricTestRunner.class)
public class SilenceAndDeviationSettingsTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private AyarlarActivity settings;

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
        AlarmTestData.setClock(8, 0);
        AlarmTestData.saveTownAndTimes(context);
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        settings = Robolectric.buildActivity(AyarlarActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the DialogFragment shown by the preceding click is committed. The cast or
     * getView throws if no fragment carries the tag.
     */
    private View dialog(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void prayerSilenceDialogSavesTheMinutesAndArmsTheSilenceAlarms() {
        settings.findViewById(R.id.sw_vakitler_sessiz).performClick();
        View dialog = dialog("VaktindeSessizDialogFragment");
        ((Spinner) dialog.findViewById(R.id.sp_ikindi)).setSelection(2);
        ((Spinner) dialog.findViewById(R.id.sp_yatsi)).setSelection(4);

        // Saving writes the spinner positions, not minute values, and arms the silence alarms.
        dialog.findViewById(R.id.btn_ok).performClick();

        assertEquals(1, SettingDB.getInstance(context).getSetting("is_vakitler_sessiz", 0).getValue_int());
        assertEquals(2, SettingDB.getInstance(context).getSetting("sessiz_ikindi", 0).getValue_int());
        assertEquals(4, SettingDB.getInstance(context).getSetting("sessiz_yatsi", 0).getValue_int());
        // The SessizOnBroadcastReceiver alarm under request code 57 is due at 15:59 today.
        assertEquals(AlarmTestData.todayAt(15, 59), (long) AlarmTestData.alarmsFor(context, SessizOnBroadcastReceiver.class).get(57));
    }

    @Test
    public void fridaySilenceDialogSavesLeadAndDuration() {
        settings.findViewById(R.id.sw_cumada_sessiz).performClick();
        View dialog = dialog("CumaSessizDialogFragment");
        ((Spinner) dialog.findViewById(R.id.sp_once)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.sp_sure)).setSelection(3);

        dialog.findViewById(R.id.btn_ok).performClick();
        // OK dismisses the dialog. Idling commits the removal that is checked last.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, SettingDB.getInstance(context).getSetting("is_cumada_sessiz", 0).getValue_int());
        assertEquals(1, SettingDB.getInstance(context).getSetting("cuma_sessiz_once", 0).getValue_int());
        assertEquals(3, SettingDB.getInstance(context).getSetting("cuma_sessiz_sure", 0).getValue_int());
        // The dialog fragment must be gone once it is confirmed.
        assertEquals(null, settings.getSupportFragmentManager().findFragmentByTag("CumaSessizDialogFragment"));
    }

    private Vakit storedDay(int index) {
        // Parses the whole stored JSON on every call, so each read sees the latest write.
        List<Vakit> days = new Gson().fromJson(SettingDB.getInstance(context).getSetting("vakitler", null).getValue_str(),
                TypeToken.getParameterized(List.class, Vakit.class).getType());
        return days.get(index);
    }

    @Test
    public void deviationMovesEveryStoredTimeAndStopsAtFifteen() {
        settings.findViewById(R.id.iv_secilen_yerden).performClick();
        View dialog = dialog("SecilenYerdenSapmaFragment");
        // Each click saves immediately. Three clicks give 3 both in the label and in SettingDB.
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.btn_add).performClick();
        }

        assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_value)).getText().toString());
        assertEquals(3, SettingDB.getInstance(context).getSetting("sapma", 0).getValue_int());
        // Day 0's imsak and day 29's yatsi both move by 3 minutes, so the shift reaches every
        // stored day, not just today.
        assertEquals("10:03", storedDay(0).getImsak());
        assertEquals("20:03", storedDay(29).getYatsi());

        // Thirteen more clicks would reach 16, but the value stops at 15.
        for (int i = 0; i < 13; i++) {
            dialog.findViewById(R.id.btn_add).performClick();
        }

        assertEquals("15", ((TextView) dialog.findViewById(R.id.tv_value)).getText().toString());
        assertEquals(15, SettingDB.getInstance(context).getSetting("sapma", 0).getValue_int());
        // Day 5's öğle of 13:00 plus the capped 15 minutes gives 13:15.
        assertEquals("13:15", storedDay(5).getOgle());

        dialog.findViewById(R.id.btn_delete).performClick();
        // One step down takes the stored times back by one minute, to 13:14.
        assertEquals("13:14", storedDay(5).getOgle());
    }
}
