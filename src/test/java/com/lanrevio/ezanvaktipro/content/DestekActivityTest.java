/*
 * Robolectric tests of the support screen's cards. Each card starts another activity, opens a
 * share chooser, or puts a WebView page into the main container, and back must then return to the
 * cards fragment. The second test re-creates the activity while a page is shown, to check that the
 * page address survives through the fragment's arguments.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.lanrevio.ezanvaktipro.activity.DestekActivity;
import com.lanrevio.ezanvaktipro.activity.IletisimActivity;
import com.lanrevio.ezanvaktipro.activity.permission;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.support.SupportFragment;
import app.ui.AppResources;

@RunWith(RobolectricTestRunner.class)
public class DestekActivityTest {

    @Test
    public void cardsOpenTheirScreens() {
        // The static AppResources.instance is set to null before the activity is built, so a value
        // left by another test in the same process isn't reused.
        AppResources.instance = null;
        DestekActivity activity = Robolectric.buildActivity(DestekActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.ll_tavsiye).performClick();
        // The recommend card starts a chooser; the wrapped send intent is read from EXTRA_INTENT
        // and its text must carry the store link.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.lanrevio.ezanvaktipro.alarm"));

        activity.findViewById(R.id.ll_soru_gorus).performClick();
        assertEquals(IletisimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_uyarilar).performClick();
        assertEquals(permission.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_sik_sorulanlar).performClick();
        // Idling commits the fragment transaction, so the WebView exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = activity.findViewById(R.id.webview);
        // The FAQ card must load its page from the local server on port 8765.
        assertEquals("http://localhost:8765/files/media/bildirim/siksorulan.html", shadowOf(page).getLastLoadedUrl());

        // Back pops the page, so the container holds SupportFragment again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SupportFragment);
    }

    @Test
    public void aRotatedWebPageLoadsTheSameAddressAndBackLeadsToTheCards() {
        AppResources.instance = null;
        ActivityController<DestekActivity> controller = Robolectric.buildActivity(DestekActivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.ll_duyurular).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate stands for a rotation; the page must load the same address from the url
        // argument the fragment kept.
        DestekActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = activity.findViewById(R.id.webview);
        assertEquals("http://localhost:8765/files/media/bildirim/duyurular.html", shadowOf(page).getLastLoadedUrl());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SupportFragment);
    }
}
