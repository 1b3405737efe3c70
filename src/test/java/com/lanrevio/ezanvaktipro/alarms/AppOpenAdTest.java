package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.lanrevio.ezanvaktipro.AppOpenManager;
import com.lanrevio.ezanvaktipro.activity.AyarlarActivity;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 7, job 3: the app-open ad is fetched when the app comes to the foreground, but not over the splash. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
    }

    @Test
    public void appOpenAdIsLoadedWhenAScreenOtherThanTheSplashComesToTheFront() throws Exception {
        AppOpenManager manager = new AppOpenManager(context);

        ActivityController<DilCeviriSplashActivity> splash = Robolectric.buildActivity(DilCeviriSplashActivity.class).create().start();
        AlarmTestData.idle(100);
        assertNull(manager.appOpenAd);
        splash.pause().stop();
        AlarmTestData.idle(1000);

        Robolectric.buildActivity(AyarlarActivity.class).setup();
        AlarmTestData.idle(200);
        assertNotNull(manager.appOpenAd);
    }
}
