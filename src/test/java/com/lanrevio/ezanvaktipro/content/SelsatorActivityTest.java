/*
 * Robolectric tests of the slides screen for the afternoon prayer, run with native graphics so PNG
 * files decode to real pixels. Slides download from the stub server into a cache folder and are
 * stored as "3_<page>.png". Each test opens the prayer and waits for all 13 files and the first
 * slide's image. It then compares the top-left pixel of cached files with the server's files to
 * check that each slide landed under its own page number.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.activity.SelsatorActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ui.AppResources;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelsatorActivityTest {

    /**
     * The stub server's slides for this prayer, read directly as the expected contents.
     */
    private static final File SERVER = new File("stubs/data/files/media/selsator/ikindi");

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private ActivityController<SelsatorActivity> controller;
    private SelsatorActivity activity;
    private File cache;

    @Before
    public void open() {
        // Set to null before building the activity so a value left by another test isn't reused.
        AppResources.instance = null;
        controller = Robolectric.buildActivity(SelsatorActivity.class).setup().visible();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cache folder the downloaded slides are expected in.
        cache = new File(activity.getExternalCacheDir(), "Namaz Vakti Pro");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 rounds of 50 ms sleep plus 50 ms of main-looper time, about 5 seconds.
        // On timeout it returns without failing, and the assertions that follow report the
        // problem.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static int colour(File png) {
        // Only pixel (0,0) is compared, so the checks rely on the slides differing at that pixel.
        return BitmapFactory.decodeFile(png.getPath()).getPixel(0, 0);
    }

    private void openIkindi() throws InterruptedException {
        activity.findViewById(R.id.txt_ikindi_namazi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.vp_selsator);
        // Waits first for all 13 slides in the cache, then for the first page's image to be set.
        waitFor(() -> cache.list() != null && cache.list().length == 13);
        waitFor(() -> ((ImageView) pager.getChildAt(0).findViewById(R.id.iv_tebihat)).getDrawable() != null);
    }

    @Test
    public void prayerSlidesAreDownloadedAndShown() throws Exception {
        openIkindi();

        assertEquals(activity.getString(R.string.t_ikindi), ((TextView) activity.findViewById(R.id.tv_baslik)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.vp_selsator);
        assertEquals(13, pager.getAdapter().getCount());
        assertEquals(colour(new File(SERVER, "1.png")), colour(new File(cache, "3_1.png")));
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.iv_tebihat)).getDrawable());
    }

    @Test
    public void aMissingSlideIsStoredUnderItsOwnPageNumber() throws Exception {
        // Pre-fills the cache with every slide but page 5, so only that one is fetched. It must
        // land as 3_5 with slide 5's pixels, while 3_1 keeps slide 1's.
        cache.mkdirs();
        for (int page = 1; page <= 13; page++) {
            if (page != 5) {
                Files.copy(new File(SERVER, page + ".png").toPath(), new File(cache, "3_" + page + ".png").toPath());
            }
        }

        openIkindi();

        assertEquals(colour(new File(SERVER, "5.png")), colour(new File(cache, "3_5.png")));
        assertEquals(colour(new File(SERVER, "1.png")), colour(new File(cache, "3_1.png")));
    }

    @Test
    public void aRotatedPrayerShowsItsTitleAndSlidesAgain() throws Exception {
        openIkindi();

        // After re-creation, the title, all 13 pages and the first slide's image must come back.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.t_ikindi), ((TextView) activity.findViewById(R.id.tv_baslik)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.vp_selsator);
        assertEquals(13, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.iv_tebihat)).getDrawable());
    }
}
