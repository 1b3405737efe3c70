/*
 * Plays the bundled raw recitation in EsmaulHusna and checks, through each AllahName's getIsTrue,
 * that the name being recited is marked. Playback is moved in three ways: by running on its own,
 * by tapping a name, and by dragging the seek bar. Robolectric's MediaPlayer needs the raw
 * resource registered with its length, 18000 ms, before the activity is built. The looper is then
 * advanced by fixed amounts to move playback forward.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.activity.EsmaulHusna;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.AllahName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.ui.AppResources;

@RunWith(RobolectricTestRunner.class)
public class EsmaulHusnaTest {

    private EsmaulHusna activity;

    @Before
    public void open() {
        AppResources.instance = null;
        // Registered before the activity is built so that its player can prepare from this
        // resource URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.lanrevio.ezanvaktipro.alarm/" + R.raw.allah_name),
                new ShadowMediaPlayer.MediaInfo(18000, 0));
        // No language has been saved yet: the default list is shown.
        activity = Robolectric.buildActivity(EsmaulHusna.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AllahName name(int i) {
        // allahNames holds list items that are cast to AllahName; the index follows the list
        // order.
        return (AllahName) activity.allahNames.get(i);
    }

    @Test
    public void recitationMarksTheNameBeingRecited() {
        ListView list = activity.findViewById(R.id.lv_allah_name_list);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Allah (c.c.)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_allah_name)).getText().toString());

        activity.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        // 7300 ms of looper time moves shadow playback to 7300 ms. That falls in the third name's
        // span, and the timer shows 00:07 because the seconds are cut off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7300));

        assertTrue(name(2).getIsTrue());
        assertFalse(name(1).getIsTrue());
        assertEquals("00:07", ((TextView) activity.findViewById(R.id.tv_sure)).getText().toString());

        activity.findViewById(R.id.iv_play_pause).performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void tappingANamePlaysFromIt() {
        ListView list = activity.findViewById(R.id.lv_allah_name_list);
        // Tapping the second name starts playback from that name's start, at 3000 ms or later, and
        // marks it.
        list.getChildAt(1).findViewById(R.id.ll_esmaul).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.getCurrentPosition() >= 3000);
        assertTrue(name(1).getIsTrue());
    }

    @Test
    public void seekBarMovesTheRecitation() {
        SeekBar bar = activity.findViewById(R.id.sb_sure);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Wrapping setProgress in start and stop tracking acts like a real drag, so the activity
        // seeks to 9500 ms on release. That position lies in the fourth name's span.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(9500);
        listener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals(9500, activity.mediaPlayer.getCurrentPosition());
        assertTrue(name(3).getIsTrue());
        assertFalse(name(0).getIsTrue());
    }
}
