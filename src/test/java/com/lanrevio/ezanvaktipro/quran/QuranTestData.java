/*
 * Shared fixtures for the Quran tests. reset must run before each test: it starts the test server,
 * puts static app and reader state back to fixed values and fixes every media length.
 * confirmedSetup writes what the setup screen saves, so a KuranActivity built later opens the
 * reader directly. cacheSound and soundFile build the same cache path. page and readerDialog find
 * fragments inside QuranFragment, and waitFor polls for background work.
 */
package com.lanrevio.ezanvaktipro.quran;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lanrevio.ezanvaktipro.activity.SettingDB;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.List;

import app.quran.model.AyetGroup;
import app.quran.ui.MelvatecPageFragment;
import app.quran.ui.QuranFragment;
import app.ui.AppResources;
import stubserver.StubServer;

/** Saved reader settings, cached downloads and the static state reset between tests. */
final class QuranTestData {

    private QuranTestData() {
    }

    /** Fresh statics; every ayet mp3 plays for 400 ms. */
    static void reset() {
        StubServer.start();
        AppResources.instance = null;
        QuranFragment.mealPositions = null;
        QuranFragment.loadedMeals = null;
        // Static fields outlive a test in the same JVM, so they are set back to fixed starting
        // values to keep one test's reading position and flags out of the next.
        QuranFragment.currentAyetIndex = 0;
        QuranFragment.enabled = true;
        QuranFragment.flagged = false;
        // The provider answers for every data source, so each ayet completes 400 ms after it
        // starts playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    /** What the setup screen saves on confirm: view 0 page, 1 surah, 2 juz; reciter okuyucu1. */
    static void confirmedSetup(Context context, int view) {
        SettingDB db = SettingDB.getInstance(context);
        // A first_open of 1 is what makes KuranActivity skip MelvatecStartFragment; QuranSetupTest
        // reads the same key after a confirm.
        db.duzenle("melvatec_first_open", 1);
        db.duzenle("melvatec_yazi", view);
        db.duzenle("melvatec_hafiz", 0);
        db.duzenle("melvatec_mael", 1);
        db.duzenle("melvatec_okunusu", 1);
    }

    /** Puts the stand-in server's mp3 of this ayet where the reader looks for it. */
    static File cacheSound(Context context, String link, int sure, int ayet) throws IOException {
        // The layout is MelvatecSound/<link>/<sure>_<ayet>.mp3; for example okuyucu1, 1, 3 gives
        // MelvatecSound/okuyucu1/1_3.mp3. It must match soundFile.
        File file = new File(context.getExternalCacheDir(), "MelvatecSound/" + link + "/" + sure + "_" + ayet + ".mp3");
        file.getParentFile().mkdirs();
        // REPLACE_EXISTING lets a test cache the same ayet twice without Files.copy throwing.
        Files.copy(new File(StubServer.DATA, "files/quran/ses/" + link + "/" + sure + "_" + ayet + ".mp3").toPath(),
                file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** The reader's pager page showing group item of the given group list. */
    static MelvatecPageFragment page(FragmentActivity activity, List groups, int item) {
        QuranFragment quran = (QuranFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (Fragment fragment : quran.getChildFragmentManager().getFragments()) {
            // The match is by reference, so it finds only the page whose ayets field is the same
            // list object as the group's.
            if (fragment instanceof MelvatecPageFragment && ((MelvatecPageFragment) fragment).ayets == ((AyetGroup) groups.get(item)).ayets) {
                return (MelvatecPageFragment) fragment;
            }
        }
        // Reaching this point means no page for that group exists among the child fragments.
        throw new AssertionError("page " + item + " not built");
    }

    /** A dialog the reader's pages opened (they show them in the reader's child fragment manager). */
    static Fragment readerDialog(FragmentActivity activity, String tag) {
        // Idling first commits a pending dialog transaction. The lookup returns null if no dialog
        // has that tag.
        shadowOf(Looper.getMainLooper()).idle();
        QuranFragment quran = (QuranFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return quran.getChildFragmentManager().findFragmentByTag(tag);
    }

    static File soundFile(Context context, String link, int sure, int ayet) {
        return new File(context.getExternalCacheDir(), "MelvatecSound/" + link + "/" + sure + "_" + ayet + ".mp3");
    }

    /** Runs the main looper until the condition holds (background tasks and the stand-in server go on). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is 20 s of real time. On timeout the method just returns, and the caller's
        // assertions report the failure.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round advances looper time by 100 ms so posted callbacks and media completions
            // run. It also sleeps 50 ms of real time so background threads and the server can
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A final idle runs whatever was posted by the time the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
