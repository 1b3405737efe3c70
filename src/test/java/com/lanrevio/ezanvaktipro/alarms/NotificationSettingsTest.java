/*
 * Opens AyarlarActivity, moves into the notification settings fragment and drives its per-prayer
 * switches, the lead-minute popup and the sound picker. Each action is then checked in SettingDB
 * and in the alarms that AlarmTestData reads back. setUp fixes the clock at 08:00 and stores a
 * town with its times, so alarms later today can be armed. The download test also uses the
 * class-wide server and waits for a sound file to appear in the external cache.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.activity.AyarlarActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.broadcast.VaktindeBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.VaktindenOnceBroadcastReceiver;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import app.settings.NotificationSettingsFragment;
import app.settings.SoundSelectFragment;
import stubserver.StubServer;

/** Per-prayer notification switches, lead minutes and the sound picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NotificationSettingsTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp with the notification settings fragment already showing, so every test begins
     * from that screen.
     */
    private AyarlarActivity settings;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
        // At 08:00 the noon alarms checked later, such as 12:50, still lie ahead today and can be
        // armed.
        AlarmTestData.setClock(8, 0);
        AlarmTestData.saveTownAndTimes(context);
        settings = Robolectric.buildActivity(AyarlarActivity.class).setup().visible().get();
        // The click only queues the fragment transaction. Idling the main looper on the next line
        // commits it, so the fragment is in place when a test starts.
        settings.findViewById(R.id.tv_bildirim_ayarlari).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree. It returns the first ListView found, the given view
     * included, or null when there is none. It is needed because the popup's content view need not
     * be the list itself.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void prayerSwitchAndLeadMinutesAreSavedAndReArmTheAlarms() {
        // The container must hold NotificationSettingsFragment, which confirms that the click in
        // setUp took effect.
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof NotificationSettingsFragment);

        // The switch with index 2 writes vaktinde_ogle. The read below uses a default of 1, so a
        // value that was never written fails the check instead of passing it.
        settings.findViewById(R.id.sw_vaktinde_2).performClick();
        assertEquals(0, SettingDB.getInstance(context).getSetting("vaktinde_ogle", 1).getValue_int());
        // The VaktindeBroadcastReceiver alarm under request code 7 must be cancelled once the
        // switch is off.
        assertFalse(AlarmTestData.alarmsFor(context, VaktindeBroadcastReceiver.class).containsKey(7));

        TextView noonLead = settings.findViewById(R.id.tv_sure_2);
        noonLead.performClick();
        // The lead-minute chooser opens as a PopupWindow, taken here as the latest popup the
        // application shadow recorded.
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        ListView items = listIn(popup.getContentView());
        // the third item: "10 dakika"
        items.performItemClick(null, 2, 2);

        // The read uses a default of 45, so the check fails if the choice is not saved.
        assertEquals(10, SettingDB.getInstance(context).getSetting("ogle", 45).getValue_int());
        assertEquals(context.getString(R.string.dakika_10), noonLead.getText().toString());
        // The VaktindenOnceBroadcastReceiver alarm under request code 13 is re-armed. With öğle at
        // 13:00 and a 10 minute lead it falls at 12:50 today.
        assertEquals(AlarmTestData.todayAt(12, 50), (long) AlarmTestData.alarmsFor(context, VaktindenOnceBroadcastReceiver.class).get(13));
    }

    @Test
    public void chosenSoundIsSavedForItsSlot() {
        settings.findViewById(R.id.iv_ses_degistir_1).performClick();
        // Commits the switch to SoundSelectFragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SoundSelectFragment);

        ListView sounds = settings.findViewById(R.id.lv_sound);
        // Clicks the checkbox in row 2. The saved value below equals this row index.
        sounds.getChildAt(2).findViewById(R.id.cb_sound_name).performClick();
        settings.findViewById(R.id.btn_onayla).performClick();
        // Confirming returns to the notification fragment. Idling commits that transaction.
        shadowOf(Looper.getMainLooper()).idle();

        // The read uses a default of 7, so a value that was never written fails the check.
        assertEquals(2, SettingDB.getInstance(context).getSetting("tv_ses_1", 7).getValue_int());
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof NotificationSettingsFragment);
        assertEquals("Melodi1", ((TextView) settings.findViewById(R.id.tv_ses_text_1)).getText().toString());
    }

    @Test
    public void soundThatIsNotPackagedIsDownloadedFromTheServer() throws Exception {
        settings.findViewById(R.id.iv_ses_degistir_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView sounds = settings.findViewById(R.id.lv_sound);
        // Ezan5 (row 8) comes from the server and cannot be chosen before it is downloaded
        assertFalse(sounds.getChildAt(8).findViewById(R.id.cb_sound_name).isEnabled());

        // Starts the download. The file is expected under the external cache dir, in
        // VaktindeSound.
        sounds.getChildAt(8).findViewById(R.id.iw_dowland).performClick();
        File file = new File(context.getExternalCacheDir(), "VaktindeSound/Ezan5.mp3");
        // Waits up to 100 rounds of 100 ms for the file to exist and be non-empty. The file may
        // still be growing when the loop ends.
        for (int i = 0; i < 100 && !(file.exists() && file.length() > 0); i++) {
            AlarmTestData.idle(100);
        }

        // More than 1000 bytes rules out a file that was only created but not filled.
        assertTrue(file.length() > 1000);
        // Gives the list time to refresh before the checkbox is checked again.
        AlarmTestData.idle(200);
        assertTrue(sounds.getChildAt(8).findViewById(R.id.cb_sound_name).isEnabled());
    }
}
