/*
 * Checks that application start, which Robolectric runs for each test, asks StubServer for a token
 * and stores it in AppState.apiToken. The test only polls the main looper until the field is set,
 * then checks the token's form.
 */
package com.lanrevio.ezanvaktipro.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import state.AppState;
import stubserver.StubServer;

/** The Application asks the token service for a token and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        // Started in @BeforeClass so the server is up before the application is created for the
        // test method.
        StubServer.start();
    }

    @Test
    public void tokenFromTheTokenServiceIsKept() throws Exception {
        // App.onCreate has sent the request; the answer arrives on the main looper
        for (int i = 0; i < 100 && AppState.apiToken == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The failure message shows the token actually held; it must be lowercase hex in
        // 8-4-4-4-12 groups.
        assertTrue(String.valueOf(AppState.apiToken), AppState.apiToken != null
                && AppState.apiToken.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
    }
}
