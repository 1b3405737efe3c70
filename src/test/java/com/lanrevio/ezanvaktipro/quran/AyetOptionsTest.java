/*
 * Robolectric tests of the options dialog opened by long-pressing an ayet in the Quran reader:
 * bookmark, tafsir, playback, surah download and share. setUp resets the Quran test data, runs the
 * confirmed setup, then shows the reader and idles its looper. Each test fires the first surah
 * page's long-click listener directly and presses dialog buttons. Where an alert follows, the test
 * presses one of its buttons, then waits with QuranTestData.waitFor for work done off the main
 * thread.
 */
package com.lanrevio.ezanvaktipro.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.activity.KuranActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import app.quran.ui.MelvatecPageFragment;
import app.quran.ui.QuranFragment;
import ja.TrackerDatabase;
import melvatec.ui.MelvatecOptionsFragment;
import melvatec.ui.TefsirDialog;

@RunWith(RobolectricTestRunner.class)
public class AyetOptionsTest {

    private ActivityController<KuranActivity> shown;
    private KuranActivity activity;

    @Before
    public void setUp() {
        QuranTestData.reset();
        // An activity that is built but not set up is handed to confirmedSetup before the reader
        // is shown; the reader used by the tests is a separate instance built next.
        QuranTestData.confirmedSetup(Robolectric.buildActivity(KuranActivity.class).get(), 1);
        shown = Robolectric.buildActivity(KuranActivity.class).setup().visible();
        activity = shown.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses ayet position of the first surah and returns the options dialog it opens. */
    private MelvatecOptionsFragment longPress(int position) {
        MelvatecPageFragment page = QuranTestData.page(activity, QuranFragment.surahGroups, 0);
        // The listener is called directly with a null view; positions are zero-based, so position
        // 1 is the second ayet, titled "Fâtiha 2. Ayet".
        page.listView.getOnItemLongClickListener().onItemLongClick(page.listView, null, position, position);
        return (MelvatecOptionsFragment) QuranTestData.readerDialog(activity, "MelvatecSeceneklerFragment");
    }

    @Test
    public void bookmarksTheAyetAndShowsItsDownloadedTafsir() throws Exception {
        MelvatecOptionsFragment options = longPress(1);
        assertEquals("Fâtiha 2. Ayet", ((TextView) options.rootView.findViewById(R.id.tv_sure)).getText().toString());
        options.rootView.findViewById(R.id.ll_btn_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bookmark table opened with 2 must hold exactly one entry, with surah name, ayet
        // number and page all stored as strings.
        List<MelvatecAyet> saved = new TrackerDatabase(activity, 2).readAll();
        assertEquals(1, saved.size());
        assertEquals("Fâtiha", saved.get(0).getSureAdi());
        assertEquals("2", saved.get(0).getAyetno());
        assertEquals("1", saved.get(0).getSayfa());

        options = longPress(1);
        options.rootView.findViewById(R.id.ll_btn_1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tafsir dialog appears only after its download, so the test waits for the dialog
        // first and then for its text.
        QuranTestData.waitFor(() -> QuranTestData.readerDialog(activity, "TefsirDialogFragment") != null);
        TefsirDialog tefsir = (TefsirDialog) QuranTestData.readerDialog(activity, "TefsirDialogFragment");
        QuranTestData.waitFor(() -> tefsir.tv_text.getText().toString().startsWith("Fâtiha"));
        assertEquals("Fâtiha", tefsir.tv_topic.getText().toString());
        assertTrue(tefsir.tv_text.getText().toString(), tefsir.tv_text.getText().toString().startsWith("Fâtiha suresi Kur'an'ın ilk suresidir."));

        // A rotation closes both dialogs and the reader shows its pages again.
        activity = shown.recreate().get();
        // A rotation must close both dialogs while the first reader page again lists Fâtiha's 7
        // ayets.
        assertNull(QuranTestData.readerDialog(activity, "TefsirDialogFragment"));
        assertNull(QuranTestData.readerDialog(activity, "MelvatecSeceneklerFragment"));
        assertEquals(7, QuranTestData.page(activity, QuranFragment.surahGroups, 0).listView.getAdapter().getCount());
    }

    @Test
    public void playsTheAyetAfterDownloadingItAndDownloadsTheWholeSurah() throws Exception {
        // Position 2 is the third ayet; the player's data source must be that ayet's sound file
        // for reciter okuyucu1, surah 1.
        MelvatecOptionsFragment options = longPress(2);
        options.rootView.findViewById(R.id.ll_btn_3).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MelvatecOptionsFragment playing = options;
        QuranTestData.waitFor(() -> playing.player.isPlaying());
        assertEquals(DataSource.toDataSource(activity, Uri.parse(QuranTestData.soundFile(activity, "okuyucu1", 1, 3).getPath())),
                shadowOf(options.player).getDataSource());
        // The options dialog closes once playing starts, while the player it holds keeps playing.
        assertFalse(options.isAdded());

        options = longPress(0);
        options.rootView.findViewById(R.id.ll_btn_5).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MelvatecOptionsFragment surah = options;
        // Waits until the dialog has closed and the last ayet's file exists. It then checks all 7
        // of the surah's files and that nothing of surah 2 was fetched.
        QuranTestData.waitFor(() -> !surah.isAdded() && QuranTestData.soundFile(activity, "okuyucu1", 1, 7).exists());
        for (int ayet = 1; ayet <= 7; ayet++) {
            assertTrue("1_" + ayet, QuranTestData.soundFile(activity, "okuyucu1", 1, ayet).exists());
        }
        assertFalse(QuranTestData.soundFile(activity, "okuyucu1", 2, 1).exists());
    }

    @Test
    public void sharesTheAyetAsText() {
        MelvatecOptionsFragment options = longPress(0);
        options.rootView.findViewById(R.id.ll_btn_6).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Here the alert's negative button picks sharing as text, which must start a chooser
        // around a send intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the Arabic ayet, a newline, its Turkish meaning, a newline and
        // "Fâtiha 1. Ayet".
        assertEquals("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ\nRahmân ve Rahîm olan Allah'ın adıyla.\nFâtiha 1. Ayet",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
