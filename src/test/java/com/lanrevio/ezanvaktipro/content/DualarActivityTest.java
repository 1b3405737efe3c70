/*
 * Opens DualarActivity and checks that its list has four entries, with the expected title on the
 * second. It then taps that entry and checks that the dialog message joins the Arabic text, its
 * meaning and its source, with a blank line between each.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.activity.DualarActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DualarActivityTest {

    @Test
    public void listsTheDuasAndShowsTheTappedOne() {
        DualarActivity activity = Robolectric.buildActivity(DualarActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lv_dualar);
        assertEquals(4, list.getCount());
        assertEquals("Yemek Duaları - Yemekten önce",
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_topic)).getText().toString());

        // performItemClick takes the row view and its position; the id argument repeats the
        // position.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertEquals("بِسْمِ اللَّهِ\n\nAllah'ın adıyla.\n\nHadis-i şerif (Tirmizî)", message);
    }
}
