/*
 * Checks that the live broadcast screen points its WebView at the test server's page with
 * JavaScript enabled. The shadow WebView only records the last loaded URL, and the test reads
 * that.
 */
package com.lanrevio.ezanvaktipro.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lanrevio.ezanvaktipro.activity.KabeCanliActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KabeCanliActivityTest {

    @Test
    public void loadsTheLivePageWithJavaScript() {
        KabeCanliActivity activity = Robolectric.buildActivity(KabeCanliActivity.class).setup().visible().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://localhost:8765/files/quran/kabe.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
