/*
 * Runs MainActivity under Robolectric to check two things: where the activity sends a first start,
 * and, once a town and its times are stored, which fragment the home tab shows and which screens
 * the bottom cards open. Before each test, CoreTestData clears shared state and stores Turkish as
 * the language. Each test then builds the activity and drains the main looper, so posted fragment
 * commits and loads have run before the assertions.
 */
package com.lanrevio.ezanvaktipro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.VakitlerFragment;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fragment.SecondaryFragment;
import ja.TrackerDatabase;
import soup.neumorphism.NeumorphCardView;
import state.AppState;

/** The main screen with its four cards, the zikir seed and the daily texts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void reset() {
        // Clears the shared statics the activity reads, so what one test leaves behind cannot
        // change the branch the next launch takes.
        CoreTestData.resetStatics();
        CoreTestData.saveLanguage(context, "tr");
    }

    @Test
    public void firstStartGoesToTheLocationSetup() {
        // The started intent is checked right after setup() with no looper idling, so the redirect
        // has to happen within the launch lifecycle itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.lanrevio.ezanvaktipro.activity.BaslangicActivity", next.getComponent().getClassName());
        // Finishing is part of the expected behaviour: MainActivity must not stay below the setup
        // screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterStartShowsTheHomeTabAndTheCardsOpenTheirScreens() {
        // This test needs both a stored town with its times and a network marked as online to
        // reach the home tab.
        CoreTestData.saveTownAndTimes(context);
        CoreTestData.online(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Drains posted work so the fragment commit and the raw-resource loading are done before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VakitlerFragment);
        // seeded once from raw zikirler_json, daily texts loaded from raw
        assertEquals(3, TrackerDatabase.openZikir(main).readAll().size());
        // Read with default 1 but expected 0, so the seeding must already have stored this counter
        // at zero.
        assertEquals(0, SettingDB.getInstance(main).getSetting("zikir_1", 1).getValue_int());
        assertEquals(3, AppState.ayetler.size());

        main.findViewById(R.id.araclar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SecondaryFragment);
        // After tapping araclar, that card holds shape type 0 and the home card holds 1.
        assertEquals(0, ((NeumorphCardView) main.findViewById(R.id.araclar)).getShapeType());
        assertEquals(1, ((NeumorphCardView) main.findViewById(R.id.anasayfa)).getShapeType());

        main.findViewById(R.id.kible).performClick();
        Intent qibla = shadowOf(main).getNextStartedActivity();
        assertEquals("com.lanrevio.ezanvaktipro.activity.KiblePusulaActivity", qibla.getComponent().getClassName());
        // Only the presence of the qibla angle extra is checked, not its value.
        assertTrue(qibla.hasExtra("myTownKibleAcisi"));

        main.findViewById(R.id.vakitkosesi).performClick();
        Intent premium = shadowOf(main).getNextStartedActivity();
        assertEquals("com.lanrevio.ezanvaktipro.activity.PremiumUyelikActivity", premium.getComponent().getClassName());
    }

    @Test
    public void theToolsTabOpensOnTheFirstTapAfterTheScreenIsRecreated() {
        CoreTestData.saveTownAndTimes(context);
        CoreTestData.online(context);
        // recreate() destroys and rebuilds the activity before any tap, so the click below goes to
        // the listener bound by the rebuilt instance.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.araclar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SecondaryFragment);
    }
}
