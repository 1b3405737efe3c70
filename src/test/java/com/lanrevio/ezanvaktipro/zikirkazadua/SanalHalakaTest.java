/*
 * Robolectric tests of the virtual halaka screen opened from ZikirlerActivity, with downloads
 * served by a stub server started once for the class. Before each test a fresh activity is built,
 * the shared AppResources instance is cleared and every media source is made to report a 12-second
 * length. The online test confirms a dialog, waits for the download and player, plays while
 * advancing the looper clock, switches recording and leaves the screen. The offline test expects a
 * toast and no fragment.
 */
package com.lanrevio.ezanvaktipro.zikirkazadua;

import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.answer;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.idle;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.online;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.activity.ZikirlerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.ui.AppResources;
import app.ui.zikir.SanalHalakaFragment;
import stubserver.StubServer;

/** The virtual halaka downloads its two recordings and counts the recitations while one plays. */
@RunWith(RobolectricTestRunner.class)
public class SanalHalakaTest {

    private ZikirlerActivity activity;

    @BeforeClass
    public static void server() {
        // One stub server serves every test in the class, so it is started in a static class-level
        // hook rather than before each test.
        StubServer.start();
    }

    @Before
    public void open() {
        // Nulling the static instance stops a value left by an earlier test from carrying over
        // into this one.
        AppResources.instance = null;
        // Robolectric's MediaInfo takes the duration in milliseconds and then a preparation delay,
        // so any player is prepared at once with a 12000 ms track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        activity = Robolectric.buildActivity(ZikirlerActivity.class).setup().visible().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void recordingsAreDownloadedThenEachPassedMarkCountsOnce() throws InterruptedException {
        online(RuntimeEnvironment.getApplication());
        activity.findViewById(R.id.btn_sanal_halaka).performClick();
        idle();
        assertEquals(activity.getString(R.string.diaol_18), shadowOf(ScreenHelper.latestAlert()).getMessage().toString());
        // The download only starts once this confirmation dialog is answered with yes.
        answer(true);

        File dir = new File(activity.getExternalCacheDir(), "Zikirler");
        SanalHalakaFragment halaka = (SanalHalakaFragment) activity.getSupportFragmentManager().findFragmentByTag("SanalHalakaFragment");
        // The downloads finish off the main thread, so the test polls until the fragment has a
        // player before checking the files.
        waitUntil(() -> halaka.player != null);
        assertTrue(new File(dir, "lailahe.mp3").length() > 0);
        assertTrue(new File(dir, "zikir.mp3").length() > 0);
        assertEquals(activity.getString(R.string.lailahe), text(R.id.tv_halaka_name));

        activity.findViewById(R.id.iv_play_pause).performClick();
        // Advancing the paused main looper by 5500 ms runs the callbacks posted within that span,
        // moving playback past the marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        // lailahe marks at 1, 3, 5 s have passed
        assertEquals("3", text(R.id.tv_sayac));

        // Switching to the other recording restarts the counter at zero.
        activity.findViewById(R.id.iv_right).performClick();
        idle();
        assertEquals(activity.getString(R.string.allah), text(R.id.tv_halaka_name));
        assertEquals("0", text(R.id.tv_sayac));

        // leaving the halaka ends its refresh loop
        activity.onBackPressed();
        idle();
        // The join is bounded to 1000 ms so a thread that never ends fails the assertion instead
        // of hanging the test.
        halaka.refreshThread.join(1000);
        assertFalse(halaka.refreshThread.isAlive());
    }

    @Test
    public void offlineTheHalakaDoesNotOpen() {
        // Without the online call used in the other test, the button must not open the halaka.
        activity.findViewById(R.id.btn_sanal_halaka).performClick();
        idle();
        assertEquals(activity.getString(R.string.toast_bengin_3), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SanalHalakaFragment"));
    }
}
