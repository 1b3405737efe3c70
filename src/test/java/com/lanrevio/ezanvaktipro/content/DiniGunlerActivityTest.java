/*
 * Launches DiniGunlerActivity, whose year tabs each hold a fragment with a RecyclerView of holy
 * days. It checks that the first tab shows 2024, and that tapping the third tab pages to index 2
 * and swaps the card shapes. It then checks that the third tab's first row matches the first entry
 * of the bundled JSON asset, and that tapping the row shows that entry's explanation in an
 * AlertDialog.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.activity.DiniGunlerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;

import app.ui.AppResources;

@RunWith(RobolectricTestRunner.class)
public class DiniGunlerActivityTest {

    @Test
    public void yearTabsListTheirHolyDaysAndARowExplainsItself() throws Exception {
        AppResources.instance = null;
        DiniGunlerActivity activity = Robolectric.buildActivity(DiniGunlerActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // fragments[0] is created during setup, so its view is already laid out when it is read
        // here.
        RecyclerView first = activity.fragments[0].getView().findViewById(R.id.rv_contact);
        assertEquals("2024", ((TextView) first.getChildAt(0).findViewById(R.id.miladi_yil)).getText().toString());

        // tab3 maps to pager index 2. The selected card3 gets shape type 0, and card1 goes back to
        // 1.
        activity.tab3.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(0, activity.card3.getShapeType());
        assertEquals(1, activity.card1.getShapeType());
        RecyclerView third = activity.fragments[2].getView().findViewById(R.id.rv_contact);
        // The expected text is read from the asset's first data entry, so the test keeps working
        // if that text is edited; only the year label is fixed.
        JSONObject expected = new JSONObject(new String(activity.getAssets().open("dinigunikibinyirmidort.json").readAllBytes(), StandardCharsets.UTF_8))
                .getJSONArray("data").getJSONObject(0);
        assertEquals(expected.getString("dini_gun"), ((TextView) third.getChildAt(0).findViewById(R.id.dini_gun)).getText().toString());
        assertEquals("2026", ((TextView) third.getChildAt(0).findViewById(R.id.miladi_yil)).getText().toString());

        // A row click opens an AlertDialog whose message is the entry's aciklama.
        third.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(expected.getString("aciklama"), shadowOf(dialog).getMessage().toString());
    }
}
