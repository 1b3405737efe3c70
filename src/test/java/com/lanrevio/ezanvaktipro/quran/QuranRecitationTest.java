/*
 * Robolectric tests of ayet recitation in the reader's surah view: playing cached ayet files in
 * order through the page's MediaPlayer, the download dialog shown when a file is missing, surah
 * and juz downloads, looping, stop and a recreation. Idling the main looper for a duration
 * advances the shadow player's clock, so each completion moves the chain on to the next ayet. How
 * long a file plays comes from ShadowMediaPlayer's media info provider, which longAyets widens
 * before a download. Playback is checked by comparing the player's data source with the expected
 * cache file under the "okuyucu1" folder.
 */
package com.lanrevio.ezanvaktipro.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.activity.KuranActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import app.quran.ui.MelvatecPageFragment;
import app.quran.ui.MelvatecSoundFragment;
import app.quran.ui.QuranFragment;

@RunWith(RobolectricTestRunner.class)
public class QuranRecitationTest {

    private ActivityController<KuranActivity> shown;
    private KuranActivity activity;
    /**
     * The fragment for the pager item opened by openSurahView; tests reach its player, position
     * and views through it.
     */
    private MelvatecPageFragment page;

    @Before
    public void setUp() {
        QuranTestData.reset();
    }

    /** The reader in surah view, showing the given pager page. */
    private void openSurahView(int item) {
        // Second argument 1 selects the surah view, matching the surahGroups lookup below.
        QuranTestData.confirmedSetup(Robolectric.buildActivity(KuranActivity.class).get(), 1);
        shown = Robolectric.buildActivity(KuranActivity.class).setup().visible();
        activity = shown.get();
        ViewPager pager = activity.findViewById(R.id.vp_melvatec);
        // The item is set before idling, so the fragment for that item exists when it is fetched.
        pager.setCurrentItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        page = QuranTestData.page(activity, QuranFragment.surahGroups, item);
    }

    private DataSource playing() {
        // The shadow records the last data source given to the player, which tells which ayet file
        // is loaded.
        return shadowOf(page.player).getDataSource();
    }

    private DataSource file(int sure, int ayet) {
        // Built from the cache file's path, so equality with playing() pins the exact surah and
        // ayet file.
        return DataSource.toDataSource(activity, Uri.parse(QuranTestData.soundFile(activity, "okuyucu1", sure, ayet).getPath()));
    }

    private static void play(long millis) {
        // Advances the looper clock by millis, firing any playback completions that are due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsTheCachedAyetsInOrderThenOffersTheDownloadAndPlaysOn() throws Exception {
        openSurahView(0);
        // Only ayets 1 and 2 of surah 1 are cached, so the chain must stop at ayet 3.
        QuranTestData.cacheSound(activity, "okuyucu1", 1, 1);
        QuranTestData.cacheSound(activity, "okuyucu1", 1, 2);
        page.markDownloaded(page.sound, page.ayets);

        page.rootView.findViewById(R.id.iv_play).performClick();
        // The first cached ayet starts as soon as play is clicked, with no idle needed.
        assertEquals(file(1, 1), playing());
        assertTrue(page.player.isPlaying());
        // 450 ms takes playback past ayet 1; position is zero-based, so the second ayet is
        // position 1.
        play(450);
        assertEquals(file(1, 2), playing());
        assertEquals(1, page.position);
        play(450);
        // Ayet 3 is not cached: the chain stops and asks what to download.
        MelvatecSoundFragment sound = (MelvatecSoundFragment) QuranTestData.readerDialog(activity, "MelvatecSoundFragment");
        assertEquals("Fâtiha", sound.titleView.getText().toString());

        // tv_sure_indir asks to download the whole surah shown in the dialog.
        sound.rootView.findViewById(R.id.tv_sure_indir).performClick();
        // Set before confirming, so every file loaded after the download reports one minute of
        // play.
        longAyets();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download runs asynchronously, so the test polls until the player has started again.
        QuranTestData.waitFor(() -> page.player.isPlaying());
        for (int ayet = 1; ayet <= 7; ayet++) {
            assertTrue("1_" + ayet, QuranTestData.soundFile(activity, "okuyucu1", 1, ayet).exists());
        }
        // Only the dialog's surah is fetched: surah 1 gets all seven files and surah 2 gets none.
        assertFalse(QuranTestData.soundFile(activity, "okuyucu1", 2, 1).exists());
        // Playback resumes at ayet 3, where the chain stopped, and the dialog is gone.
        assertEquals(file(1, 3), playing());
        assertTrue(page.player.isPlaying());
        assertFalse(sound.isAdded());
    }

    /** The downloaded ayets play long enough that the one the download started is still playing when checked. */
    private static void longAyets() {
        // MediaInfo(60000, 0) means a duration of 60000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void theJuzDownloadTakesTheJuzOfTheAyetInTheDialog() throws Exception {
        // Pager item 2 is İhlâs.
        openSurahView(2);
        // İhlâs (juz 30) has no cached sound: play opens the download dialog for its first ayet.
        page.rootView.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MelvatecSoundFragment sound = (MelvatecSoundFragment) QuranTestData.readerDialog(activity, "MelvatecSoundFragment");
        assertEquals("İhlâs", sound.titleView.getText().toString());
        // tv_cuz_indir downloads the whole juz of the dialog's ayet instead of the single surah.
        sound.rootView.findViewById(R.id.tv_cuz_indir).performClick();
        longAyets();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QuranTestData.waitFor(() -> page.player.isPlaying());

        File folder = new File(activity.getExternalCacheDir(), "MelvatecSound/okuyucu1");
        // Fifteen files are the juz-30 surahs of the test data: İhlâs has 4 ayets, surah 113 has 5
        // and surah 114 has 6, and 4 + 5 + 6 = 15.
        assertEquals(15, folder.list().length);
        assertTrue(QuranTestData.soundFile(activity, "okuyucu1", 114, 6).exists());
        // Fâtiha lies outside juz 30, so none of its files are fetched.
        assertFalse(QuranTestData.soundFile(activity, "okuyucu1", 1, 1).exists());
        assertEquals(file(112, 1), playing());
    }

    @Test
    public void aRotationClosesTheDownloadDialogAndTheReaderShowsItsPagesAgain() {
        openSurahView(2);
        // No idle follows the click: the dialog is already findable as soon as play is pressed.
        page.rootView.findViewById(R.id.iv_play).performClick();
        assertEquals("İhlâs", ((MelvatecSoundFragment) QuranTestData.readerDialog(activity, "MelvatecSoundFragment")).titleView.getText().toString());
        activity = shown.recreate().get();
        // The download dialog is not restored after recreation, and the first surah page lists
        // seven rows again.
        assertNull(QuranTestData.readerDialog(activity, "MelvatecSoundFragment"));
        assertEquals(7, QuranTestData.page(activity, QuranFragment.surahGroups, 0).listView.getAdapter().getCount());
    }

    @Test
    public void stopRewindsAndTheLoopButtonReplaysFromTheFirstAyet() throws Exception {
        // Pager item 3 is surah 113, whose five ayets are all cached here.
        openSurahView(3);
        for (int ayet = 1; ayet <= 5; ayet++) {
            QuranTestData.cacheSound(activity, "okuyucu1", 113, ayet);
        }
        page.markDownloaded(page.sound, page.ayets);
        // Loop is switched on before play, so the chain wraps around instead of ending.
        page.rootView.findViewById(R.id.iv_loop).performClick();
        page.rootView.findViewById(R.id.iv_play).performClick();
        // 450 ms for each of the five ayets, 2250 ms in all, carries playback past the last ayet.
        play(450 * 5);
        // After the last ayet play-all starts over at the first one.
        assertEquals(file(113, 1), playing());
        assertTrue(page.player.isPlaying());
        page.rootView.findViewById(R.id.iv_stop).performClick();
        assertFalse(page.player.isPlaying());
        // Stop both halts the player and rewinds position to the first ayet.
        assertEquals(0, page.position);
    }
}
