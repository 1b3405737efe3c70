/*
 * Loads HikmetNameActivity, whose four tabs each page a fragment holding a RecyclerView of image
 * cards fetched from the stub server. The tests check the tab titles and the card count, that a
 * recreated activity shows the cards again, and that sharing a card saves its image to external
 * files and sends it through a chooser. waitFor is needed because image loads and downloads finish
 * on other threads.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanrevio.ezanvaktipro.activity.HikmetNameActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.hikmet.ui.HikmetPageFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HikmetNameActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Sleeps real time and advances the main looper in 50 ms steps, for up to 100 rounds. It
     * returns without failing after that, so callers assert the condition again afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private HikmetNameActivity activity;
    private RecyclerView cards;

    private void open() {
        open(false);
    }

    /**
     * When rotated is true, the activity is recreated after being shown, as a configuration change
     * would do. Views are then read from the new instance.
     */
    private void open(boolean rotated) {
        ActivityController<HikmetNameActivity> shown = Robolectric.buildActivity(HikmetNameActivity.class).setup().visible();
        activity = (rotated ? shown.recreate() : shown).get();
        shadowOf(Looper.getMainLooper()).idle();
        cards = activity.findViewById(R.id.rv_hikmet);
    }

    @Test
    public void fourTabsOfPictureCardsLoadedFromTheServer() throws Exception {
        open();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTabAt(i).getText().toString();
        }
        assertArrayEquals(new String[] {"Tr Ayet", "Tr Hadis", "En Ayet", "En Hadis"}, titles);
        assertEquals(2, cards.getAdapter().getItemCount());

        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        // pb_1 is hidden once the card's image has loaded.
        waitFor(() -> card.findViewById(R.id.pb_1).getVisibility() == View.GONE);
        assertEquals(View.GONE, card.findViewById(R.id.pb_1).getVisibility());
        assertNotNull(((ImageView) card.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void aRotatedScreenShowsTheCardsAgain() throws Exception {
        open(true);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        assertEquals(2, cards.getAdapter().getItemCount());
    }

    @Test
    public void shareOnTheTrHadisTabDownloadsThatCardAndSendsIt() throws Exception {
        open();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Index 1 is the Tr Hadis tab.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment hikmetname = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        HikmetPageFragment hadisPage = null;
        // The outer fragment's child fragments are the pages, and the pager may keep neighbouring
        // pages too. The page whose position is 1 is picked.
        for (Fragment page : hikmetname.getChildFragmentManager().getFragments()) {
            if (((HikmetPageFragment) page).position == 1) {
                hadisPage = (HikmetPageFragment) page;
            }
        }
        RecyclerView hadisCards = hadisPage.getView().findViewById(R.id.rv_hikmet);
        // Clicks share on the card at adapter position 1, which is saved as hadis/2.jpg.
        hadisCards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_paylas).performClick();
        // Waits for the chooser to be started, which only happens after the download.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        File card = new File(activity.getExternalFilesDir(null), "Hikmetname/hadis/2.jpg");
        // The saved card must be byte-for-byte equal to the stub server's file.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/files/guides/hikmetname/hadis/2.jpg").toPath()),
                Files.readAllBytes(card.toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
