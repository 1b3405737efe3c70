/*
 * Launches DilCeviriSplashActivity and lets 500 ms of looper time pass so its delayed hand-over
 * runs. With no stored language, the splash takes the device language and opens the language
 * picker, then finishes. With Turkish stored, it takes that language and opens MainActivity. Only
 * statics are reset between tests; the stored language is what decides the branch.
 */
package com.lanrevio.ezanvaktipro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriActivity;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher splash hands over to the language picker on the first start, later to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void reset() {
        // Nothing stores a language in the first test, which is what makes it a first start.
        CoreTestData.resetStatics();
    }

    @Test
    public void firstStartOpensTheLanguagePickerInTheDeviceLanguage() {
        ActivityController<DilCeviriSplashActivity> splash = Robolectric.buildActivity(DilCeviriSplashActivity.class).setup();
        // With no saved language the splash takes the device locale, which Robolectric sets to
        // English by default.
        assertEquals("en", DilCeviriSplashActivity.language);
        // 500 ms of looper time lets the delayed hand-over run. If the activity waited longer, no
        // intent would have been started at this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(DilCeviriActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void laterStartsOpenTheMainScreen() {
        CoreTestData.saveLanguage(ApplicationProvider.getApplicationContext(), "tr");
        ActivityController<DilCeviriSplashActivity> splash = Robolectric.buildActivity(DilCeviriSplashActivity.class).setup();
        // The stored language takes precedence over the device locale.
        assertEquals("tr", DilCeviriSplashActivity.language);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
