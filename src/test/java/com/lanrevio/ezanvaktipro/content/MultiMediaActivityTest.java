/*
 * Tests of the multimedia screen against StubServer. One opens a wallpaper from the image grid in
 * the full-screen activity and sets it as the home-screen wallpaper through its settings popup.
 * The other downloads, plays and sets a ringtone from the sounds tab. Work runs off the main
 * thread, so waitFor alternates real sleeps with idling the main looper until a condition holds,
 * and choose clicks an entry in the most recently shown popup window. NATIVE graphics make bitmaps
 * hold real pixels, so the wallpaper's colour can be read.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.activity.MultiMediaActivity;
import com.lanrevio.ezanvaktipro.activity.MultimedyaTamekranActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.content.ui.SoundAdapter2;
import app.ui.AppResources;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiMediaActivityTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class, before any activity in it is built.
        StubServer.start();
    }

    private MultiMediaActivity activity;

    @Before
    public void open() {
        AppResources.instance = null;
        activity = Robolectric.buildActivity(MultiMediaActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times, 50 ms apart, for about five seconds in all, and returns quietly on
     * timeout, leaving the next assert to fail. The real sleep lets background threads progress,
     * and idleFor advances the main looper's clock and runs the tasks that fall due.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Picks an item of the popup menu shown last. */
    private static void choose(int item) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content view may wrap its list in other views, so findList searches the
        // whole tree.
        ListView list = findList(popup.getContentView());
        // The item index serves as both position and id, and getChildAt(item) needs that row to be
        // laid out.
        list.performItemClick(list.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that tests the view itself first and returns the first ListView found, or
     * null when there is none, including for a leaf that is not a ViewGroup.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void aWallpaperOpensFullScreenAndBecomesTheHomeScreen() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.rv_image);
        // The grid holds four images, the same count the full-screen activity must receive below.
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        // Tapping the thumbnail only records the intent, so the full-screen activity is built from
        // that intent here.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultimedyaTamekranActivity.class.getName(), open.getComponent().getClassName());

        MultimedyaTamekranActivity full = Robolectric.buildActivity(MultimedyaTamekranActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, full.images.size());
        full.findViewById(R.id.cv_setting).performClick();
        // Item 1 of the settings popup is the one that sets the home-screen wallpaper.
        choose(1);
        WallpaperManager wallpapers = WallpaperManager.getInstance(full);
        // The wallpaper is set in the background, so the test waits until the system bitmap
        // exists.
        waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        Bitmap home = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The top-left pixel is compared with a fixed ARGB value, so the bitmap must carry the
        // image's real pixels.
        assertEquals(0xFF1B5E20, home.getPixel(0, 0));
        assertEquals(full.getString(R.string.set_wallpaper), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRingtoneIsDownloadedPlayedAndSetAsTheRingtone() throws Exception {
        activity.findViewById(R.id.tv_tab_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sounds = activity.findViewById(R.id.rv_sound);
        SoundAdapter2 adapter = (SoundAdapter2) sounds.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // The ringtone must be cached under "Zil Sesleri" in the external cache, named after its
        // title.
        File cached = new File(activity.getExternalCacheDir(), "Zil Sesleri/Sabah Ezanı.mp3");
        // ShadowMediaPlayer plays only sources it knows, so the cached path is registered with a
        // 1000 ms duration and no preparation delay before the download starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(cached.getPath())), new ShadowMediaPlayer.MediaInfo(1000, 0));

        sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_play).performClick();
        // Playing can start only once the file exists; the cached copy must then have exactly the
        // length of the file under stubs.
        waitFor(() -> adapter.player != null && adapter.player.isPlaying());
        assertEquals(new File("stubs/data/files/media/multimedia/sounds/sabah_ezani.mp3").length(), cached.length());
        // Waits for the 1000 ms clip to end and adapter.player to become null before using the
        // settings icon.
        waitFor(() -> adapter.player == null);

        View settings = sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_setting);
        // The settings icon must be visible on the row once its sound has been downloaded.
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        // Item 0 of the popup sets the phone ringtone.
        choose(0);
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        // The default ringtone must point into MediaStore, not at the cache file directly.
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE).toString().startsWith("content://media/"));
    }
}
