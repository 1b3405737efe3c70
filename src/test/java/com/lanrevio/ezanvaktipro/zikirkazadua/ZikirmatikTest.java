/*
 * Robolectric tests of ZikirlerActivity's offline zikir counter, driven through its real views and
 * clicks. open() seeds two zikirs into the zikir table, builds and shows the activity, and taps
 * the offline button. openCounter then opens one zikir from the list, and stored() rereads the
 * table after each action, so every test checks both what the screen shows and what was written.
 * The tests cover counting past a target into a new round and keeping it after going back, the
 * vibration switch held in preferences, the popup menu's reset and delete, and the three text
 * tabs.
 */
package com.lanrevio.ezanvaktipro.zikirkazadua;

import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.answer;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.idle;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.pickPopupItem;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.activity.ZikirlerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Zikir;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.prefs.ErrorReporter;
import app.ui.AppResources;
import ja.TrackerDatabase;

/** The offline zikir list and counter (zikirmatik) with its text tabs. */
@RunWith(RobolectricTestRunner.class)
public class ZikirmatikTest {

    private ZikirlerActivity activity;

    @Before
    public void open() {
        // Clears the static AppResources instance so that each test starts without one left in
        // that field by an earlier test.
        AppResources.instance = null;
        // Reports every media source as 200 ms long with no preparation delay. Without this,
        // Robolectric's player has no info for the sounds the counter may play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Context context = RuntimeEnvironment.getApplication();
        // the zikirs MainActivity seeds from raw zikirler_<lang>
        TrackerDatabase zikirs = TrackerDatabase.openZikir(context);
        // The target here is 3, so the first test finishes a round after only a few taps.
        zikirs.insertZikir(new Zikir("10:00:00 / 01.01.2024", "Subhanallah", "3", "Sübhânallah", "Allah her eksiklikten uzaktır.", "سُبْحَانَ اللّٰهِ"));
        zikirs.insertZikir(new Zikir("10:00:00 / 01.01.2024", "Elhamdülillah", "33", "Elhamdülillah", "Hamd Allah'adır.", "اَلْحَمْدُ لِلّٰهِ"));
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so that clicks reach the views.
        activity = Robolectric.buildActivity(ZikirlerActivity.class).setup().visible().get();
        // Switches to the offline list, which shows the rows seeded above.
        activity.findViewById(R.id.btn_offline).performClick();
        idle();
    }

    /**
     * Walks the adapter rather than the visible children, skipping items that are not Zikir, then
     * builds that row's view and clicks it to open the counter.
     */
    private void openCounter(String name) {
        ListView list = activity.findViewById(R.id.lv_zikirler_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Zikir && name.equals(((Zikir) item).getZikirAdi())) {
                list.getAdapter().getView(i, null, list).performClick();
                idle();
                return;
            }
        }
        // A name that is not listed fails the test here instead of leaving the next test steps on
        // the wrong screen.
        throw new AssertionError(name + " not listed");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the table anew on every call, so each check sees what the counter wrote and not what
     * the screen shows.
     */
    private Zikir stored(String name) {
        for (Zikir zikir : (List<Zikir>) TrackerDatabase.openZikir(activity).readAll()) {
            if (name.equals(zikir.getZikirAdi())) {
                return zikir;
            }
        }
        // Null means no row has this name; the delete test relies on that.
        return null;
    }

    @Test
    public void countingToTheTargetStartsTheNextRoundAndStaysStoredAfterReopening() {
        openCounter("Subhanallah");
        // The count starts at 0, the target is the stored "3", and the round is shown padded to
        // two digits.
        assertEquals("0", text(R.id.tv_current_zikir));
        assertEquals("3", text(R.id.tv_max_zikir));
        assertEquals("01", text(R.id.tv_tur));

        activity.findViewById(R.id.btn_okudum).performClick();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // With the vibration setting at its default, a single tap vibrates, and the tap is written
        // to the table at once.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(1, stored("Subhanallah").getCurrentSayi());
        activity.findViewById(R.id.fl_add).performClick();
        activity.findViewById(R.id.btn_okudum).performClick();
        // After fl_add and one more tap, the display is back at 0 and the round reads 02: reaching
        // the target of 3 starts the next round.
        assertEquals("0", text(R.id.tv_current_zikir));
        assertEquals("02", text(R.id.tv_tur));
        activity.findViewById(R.id.btn_okudum).performClick();

        // Going back to the list and reopening the counter reads the count and round back from the
        // table, so the 1 and 02 below prove they were kept.
        activity.onBackPressed();
        idle();
        openCounter("Subhanallah");
        assertEquals("1", text(R.id.tv_current_zikir));
        assertEquals("02", text(R.id.tv_tur));
        Zikir zikir = stored("Subhanallah");
        assertEquals(1, zikir.getCurrentSayi());
        assertEquals(2, zikir.getTur());
    }

    @Test
    public void vibrationCanBeTurnedOffAndTheSettingIsKept() {
        openCounter("Subhanallah");
        activity.findViewById(R.id.iv_titresim).performClick();
        // The first click turns the setting off. The default true in getBoolean means a missing
        // key counts as on.
        assertFalse(((android.content.SharedPreferences) ErrorReporter.getInstance(activity).preferences).getBoolean("zikir_titresim", true));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        activity.findViewById(R.id.btn_okudum).performClick();
        // With the setting off, a tap no longer vibrates. The second click then turns the setting
        // back on.
        assertFalse(shadowOf(vibrator).isVibrating());
        activity.findViewById(R.id.iv_titresim).performClick();
        assertTrue(((android.content.SharedPreferences) ErrorReporter.getInstance(activity).preferences).getBoolean("zikir_titresim", true));
    }

    @Test
    public void popupMenuResetsThenDeletesTheCounter() {
        openCounter("Elhamdülillah");
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.btn_okudum).performClick();
        }
        // Five taps on a target of 33 only raise the count; the round stays unchanged.
        assertEquals(5, stored("Elhamdülillah").getCurrentSayi());

        activity.findViewById(R.id.iv_clear).performClick();
        idle();
        pickPopupItem(activity.getString(R.string.zikir_menu_sifirla));
        // Confirms the reset dialog. Both the display and the stored row go back to count 0, round
        // 1.
        answer(true);
        assertEquals("0", text(R.id.tv_current_zikir));
        assertEquals(0, stored("Elhamdülillah").getCurrentSayi());
        assertEquals(1, stored("Elhamdülillah").getTur());

        activity.findViewById(R.id.iv_clear).performClick();
        idle();
        pickPopupItem(activity.getString(R.string.zikir_menu_sil));
        answer(true);
        // After delete is confirmed, the row is gone from the table, a toast confirms it, and only
        // Subhanallah is left in the list.
        assertEquals(null, stored("Elhamdülillah"));
        assertEquals(activity.getString(R.string.zikir_delete), ShadowToast.getTextOfLatestToast());
        ListView list = activity.findViewById(R.id.lv_zikirler_list);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void theTabsShowReadingMeaningAndArabic() {
        openCounter("Subhanallah");
        ViewPager pager = activity.findViewById(R.id.vp_page);
        // The first page shows the reading, the fourth constructor argument of the seeded zikir.
        assertTrue(textOf(pager).contains("Sübhânallah"));

        activity.findViewById(R.id.tv_tab_2).performClick();
        idle();
        // Tab 2 moves the pager to page 1 with the meaning, and tab 3 moves it to page 2 with the
        // Arabic text.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(textOf(pager).contains("Allah her eksiklikten uzaktır."));

        activity.findViewById(R.id.tv_tab_3).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(textOf(pager).contains("سُبْحَانَ اللّٰهِ"));
    }
}
