/*
 * Test of the greeting-card screen. The topic list is loaded from StubServer into a ListView with
 * id lv_dualar. Choosing a topic puts a RecyclerView of cards under that same id and sets the
 * heading. Sharing a card starts a chooser around an image ACTION_SEND intent. Recreating the
 * activity brings back GreetingCardListFragment in main_container.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.activity.TebrikKartlariActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.greetingcard.GreetingCardListFragment;
import app.ui.AppResources;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TebrikKartlariActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Up to 100 polls 50 ms apart, pairing a real sleep with a main-looper idle; it returns
     * without failing on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void topicsOpenTheirCardsAndACardIsShared() throws Exception {
        AppResources.instance = null;
        ActivityController<TebrikKartlariActivity> shown = Robolectric.buildActivity(TebrikKartlariActivity.class).setup().visible();
        TebrikKartlariActivity activity = shown.get();
        ListView topics = activity.findViewById(R.id.lv_dualar);
        // The adapter is set only once the topics have arrived, so the test waits for it before
        // reading counts.
        waitFor(() -> topics.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, topics.getAdapter().getCount());
        // Position 3 is the last of the four topics.
        assertEquals("Kandiliniz Mübarek Olsun", topics.getAdapter().getItem(3));

        // Choosing item 1 must open the "Kurban Bayramı" cards, which hold two entries.
        topics.performItemClick(topics.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kurban Bayramı", ((TextView) activity.findViewById(R.id.tv_baslik)).getText().toString());
        // The same id now resolves to a RecyclerView, so the cards page has replaced the topic
        // list in the layout.
        RecyclerView cards = activity.findViewById(R.id.lv_dualar);
        assertEquals(2, cards.getAdapter().getItemCount());

        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_paylas).performClick();
        // The share is prepared asynchronously; peekNextStartedActivity waits without consuming
        // the intent that getNextStartedActivity then takes.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // a rotation on the cards page rebuilds the screen on its topic list
        shown.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the container holds the topic list fragment again, not the cards page.
        assertTrue(shown.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof GreetingCardListFragment);
    }
}
