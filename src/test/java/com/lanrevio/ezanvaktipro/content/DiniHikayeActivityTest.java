/*
 * Opens DiniHikayeActivity and checks that its list holds three stories, with the second one
 * titled as expected. It then taps that title and checks that a showing dialog carries the story's
 * text.
 */
package com.lanrevio.ezanvaktipro.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.activity.DiniHikayeActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DiniHikayeActivityTest {

    @Test
    public void listsTheStoriesAndShowsTheTappedOne() {
        DiniHikayeActivity activity = Robolectric.buildActivity(DiniHikayeActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stories = activity.findViewById(R.id.rv_stories);
        // setup().visible() and the idle above lay out the list, so a holder for position 1
        // exists.
        assertEquals(3, stories.getAdapter().getItemCount());
        TextView second = stories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_topic);
        assertEquals("Sabrın Meyvesi", second.getText().toString());

        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the one the tap opened, and its text sits in the platform message
        // view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text.startsWith("Fakir bir çiftçi"));
    }
}
