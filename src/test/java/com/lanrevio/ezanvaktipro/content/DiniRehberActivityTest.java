/*
 * Robolectric tests of the religious guide screens, served by a stub server started once for the
 * class. openTopic builds the activity and clicks one topic row: position 0 opens the heading
 * drill-down and position 1 the prayer grid. The tests check the three-page prayer detail (tabs,
 * sound download and playback, share text, text size) and the heading drill-down with its back
 * steps. They also re-create the activity to check that both screens come back.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.activity.DiniRehberActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import prayer.ui.ZikirFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiniRehberActivityTest {

    /**
     * Runs once before any test builds an activity, so every download in the class goes to the
     * stub server.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Kept so the rotation tests can call recreate on the same activity.
     */
    private ActivityController<DiniRehberActivity> controller;
    private DiniRehberActivity activity;

    private void openTopic(int position) {
        controller = Robolectric.buildActivity(DiniRehberActivity.class).setup().visible();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView topics = activity.findViewById(R.id.lv_dini_rehber);
        // The click goes to the btnclick view inside the row, not to the row itself. getChildAt
        // needs laid-out rows, which setup().visible() and the idle before it provide.
        topics.getChildAt(position).findViewById(R.id.btnclick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dini Rehber, "Namaz Duaları", first prayer: the detail screen with its three pages. */
    private void openFirstPrayer() {
        openTopic(1);
        GridView grid = activity.findViewById(R.id.lv_namaz_view);
        // The stub data's prayer grid has two items; the first is the prayer whose title is
        // "Sübhâneke".
        assertEquals(2, grid.getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> pageTexts() {
        ViewPager pager = activity.findViewById(R.id.vp_page);
        List<String> texts = new ArrayList<>();
        // Only pages the ViewPager has created are its children, so the tab checks below use
        // anyMatch over them rather than a fixed index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            texts.add(((TextView) pager.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void prayerShowsItsThreePages() {
        openFirstPrayer();
        assertEquals("Sübhâneke", ((TextView) activity.findViewById(R.id.tv_topic)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.vp_page);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pageTexts().get(0).startsWith("Sübhâneke Allâhümme"));

        // The second tab must move the pager to item 1 and swap the tab markers, so only tab 2's
        // marker is visible.
        activity.findViewById(R.id.tv_tab_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_tab_2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_tab_1).getVisibility());
        assertTrue(pageTexts().stream().anyMatch(t -> t.startsWith("Allah'ım! Sen eksik")));

        activity.findViewById(R.id.tv_tab_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pageTexts().stream().anyMatch(t -> t.startsWith("سُبْحَانَكَ")));
    }

    @Test
    public void playDownloadsTheSoundAndPlaysIt() throws Exception {
        openFirstPrayer();
        // The sound is expected at DiniRehber/subhaneke.mp3 under the external cache. addMediaInfo
        // gives that path a 1000 ms duration so the shadow player can prepare it.
        File sound = new File(activity.getExternalCacheDir(), "DiniRehber/subhaneke.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(sound.getPath())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ZikirFragment fragment = (ZikirFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);

        activity.findViewById(R.id.iv_play).performClick();
        // Polls up to 100 rounds of 50 ms real sleep plus 50 ms of main-looper time, about 5
        // seconds, for the download and player to start.
        for (int i = 0; i < 100 && !fragment.mediaPlayer.isPlaying(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertTrue(fragment.mediaPlayer.isPlaying());
        // Equal sizes with the stub file show that the whole file was written before playing.
        assertEquals(new File("stubs/data/files/guides/dinirehber/subhaneke.mp3").length(), sound.length());
        // A second click on the same button must stop playback.
        activity.findViewById(R.id.iv_play).performClick();
        assertTrue(!fragment.mediaPlayer.isPlaying());
    }

    @Test
    public void shareSendsTheThreeTexts() {
        openFirstPrayer();
        activity.findViewById(R.id.iv_paylas).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the title, a blank line and the first page, and it must also
        // include the Arabic page.
        assertTrue(text.startsWith("Sübhâneke\n\nSübhâneke Allâhümme"));
        assertTrue(text.contains("سُبْحَانَكَ"));
    }

    @Test
    public void seekBarResizesThePageText() {
        openFirstPrayer();
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(30);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.vp_page);
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertEquals(expected, ((TextView) pager.getChildAt(i).findViewById(R.id.tv_text)).getTextSize(), 0.01f);
        }
    }

    @Test
    public void headingsLeadToTheTextAndBackGoesUpOneLevel() {
        openTopic(0);
        TextView title = activity.findViewById(R.id.tv_topic);
        ListView headings = activity.findViewById(R.id.lv_baslik);
        assertEquals("Abdest", title.getText().toString());
        assertEquals(2, headings.getCount());

        // Heading 1, "Abdesti Bozan Durumlar", must open its sub-headings in the same ListView, so
        // the headings reference stays valid.
        headings.performItemClick(headings.getChildAt(1), 1, 1);
        assertEquals("Abdesti Bozan Durumlar", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // In the sub-heading list, item 0 must open its text and hide the list.
        headings.performItemClick(headings.getChildAt(0), 0, 0);
        assertEquals("Bedenden çıkanlar", title.getText().toString());
        assertEquals(View.GONE, headings.getVisibility());
        String text = ((TextView) activity.findViewById(R.id.tv_text)).getText().toString();
        assertTrue(text.startsWith("Önden veya arkadan"));
        // A sub-topic appears as its topic, a newline and its text, matching how the fragment
        // joins them.
        assertTrue(text.contains("Kusmak\nAğız dolusu kusmak abdesti bozar."));

        // Back from the text returns to the sub-heading list, and a second back returns to the top
        // headings.
        activity.findViewById(R.id.iv_back_btn).performClick();
        assertEquals("Abdesti Bozan Durumlar", title.getText().toString());
        assertEquals(View.VISIBLE, headings.getVisibility());
        activity.findViewById(R.id.iv_back_btn).performClick();
        assertEquals("Abdest", title.getText().toString());
    }

    @Test
    public void aRotatedTopicShowsItsHeadingsAgain() {
        openTopic(0);

        // After re-creation the fragment reads its topic from the arguments, so the same top
        // headings must show and work.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.tv_topic);
        ListView headings = activity.findViewById(R.id.lv_baslik);
        assertEquals("Abdest", title.getText().toString());
        assertEquals(2, headings.getCount());
        headings.performItemClick(headings.getChildAt(1), 1, 1);
        assertEquals("Abdesti Bozan Durumlar", title.getText().toString());
    }

    @Test
    public void aRotatedPrayerShowsItsThreePagesAgain() {
        openFirstPrayer();

        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sübhâneke", ((TextView) activity.findViewById(R.id.tv_topic)).getText().toString());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_page)).getAdapter().getCount());
        assertTrue(pageTexts().get(0).startsWith("Sübhâneke Allâhümme"));

        // back leads to the re-created list of prayers
        activity.onBackPressed();
        // Back from the re-created detail must show the re-created prayer list with its title and
        // both items.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.namaz_dualari), ((TextView) activity.findViewById(R.id.tv_topic)).getText().toString());
        assertEquals(2, ((GridView) activity.findViewById(R.id.lv_namaz_view)).getCount());
    }
}
