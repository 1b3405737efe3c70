/*
 * Builds DilCeviriActivity with statics reset and checks that it lists 15 entries with English at
 * position 1. It then selects English and presses select. Both preference stores must then hold
 * "en", an English toast must show, MainActivity must be started and the picker must be finishing.
 */
package com.lanrevio.ezanvaktipro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.language.LanguagePrefs;

/** The picker lists the 15 languages; choosing one saves it and opens the main screen in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguagePickerTest {

    @Before
    public void reset() {
        CoreTestData.resetStatics();
    }

    @Test
    public void choosingALanguageSavesItAndOpensTheMainScreen() {
        DilCeviriActivity picker = Robolectric.buildActivity(DilCeviriActivity.class).setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.lan_recycle);
        assertEquals(15, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns a holder only for rows that are laid out;
        // position 1 is on screen after setup.
        RecyclerView.ViewHolder english = list.findViewHolderForAdapterPosition(1);
        assertEquals("English", ((TextView) english.itemView.findViewById(R.id.lang_name)).getText().toString());

        // Tapping the row only marks it; pressing select saves the choice and moves on.
        english.itemView.performClick();
        picker.findViewById(R.id.select).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("en", LanguagePrefs.getSavedLanguage(picker));
        SharedPreferences prefs = picker.getSharedPreferences("sharedPrefName", 0);
        assertTrue(prefs.getBoolean("lockedState", false));
        assertEquals("en", prefs.getString("selectedLanguage", null));
        // The confirmation is already in English, so the new language applies from that message
        // on.
        assertEquals("Language set", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }
}
