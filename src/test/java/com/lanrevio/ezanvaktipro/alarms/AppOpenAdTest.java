/*
 * Moves the process lifecycle by hand around activities built with Robolectric and checks
 * AppOpenManager's appOpenAd field. The field stays null after a foreground entry with only the
 * splash created, and is set after one with the settings screen resumed.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanrevio.ezanvaktipro.AppOpenManager;
import com.lanrevio.ezanvaktipro.activity.AyarlarActivity;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-open ad is fetched when the app comes to the foreground, but not over the splash. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    private final Application context = RuntimeEnvironment.getApplication();
    // Robolectric does not run the androidx.startup provider that feeds ProcessLifecycleOwner, so
    // the test moves the process between background and foreground itself.
    private final LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
        // ON_CREATE comes first so that the later ON_START and ON_STOP events move the registry
        // through valid states.
        process.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Test
    public void appOpenAdIsLoadedWhenAScreenOtherThanTheSplashComesToTheFront() throws Exception {
        AppOpenManager manager = new AppOpenManager(context);

        // The splash is only created and started, never resumed.
        Robolectric.buildActivity(DilCeviriSplashActivity.class).create().start();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        AlarmTestData.idle(100);
        assertNull(manager.appOpenAd);
        // ON_STOP sends the process to the background, so the next ON_START is a fresh return to
        // the foreground.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

        // setup() resumes AyarlarActivity, so it is the screen in front when the process starts
        // again.
        Robolectric.buildActivity(AyarlarActivity.class).setup();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        AlarmTestData.idle(100);
        assertNotNull(manager.appOpenAd);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
}
