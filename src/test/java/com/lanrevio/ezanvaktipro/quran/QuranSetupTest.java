/*
 * Tests the first-open setup screen of KuranActivity. With no saved settings the activity shows
 * MelvatecStartFragment. The first test picks an option in each CompoundButtonGroup, confirms, and
 * checks the values written to SettingDB and that QuranFragment replaces the start screen. The
 * second test opens the extra-translation dialog and picks one. It then checks that the
 * translation's JSON lands in the external cache, its position is saved, and QuranFragment's
 * static translation lists are filled.
 */
package com.lanrevio.ezanvaktipro.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.activity.KuranActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.llollox.CompoundButtonGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

import app.quran.ui.MealSelectionDialogFragment;
import app.quran.ui.MelvatecStartFragment;
import app.quran.ui.QuranFragment;

@RunWith(RobolectricTestRunner.class)
public class QuranSetupTest {

    @Before
    public void setUp() {
        QuranTestData.reset();
    }

    @Test
    public void firstStartSavesTheChoicesAndOpensTheReaderInTheChosenView() {
        // No confirmedSetup call here, so melvatec_first_open is unset and the start screen is
        // shown.
        KuranActivity activity = Robolectric.buildActivity(KuranActivity.class).setup().visible().get();
        MelvatecStartFragment start = (MelvatecStartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(start != null);

        ((CompoundButtonGroup) activity.findViewById(R.id.cbg_yazis)).buttons.get(1).performClick();
        ((CompoundButtonGroup) activity.findViewById(R.id.cbg_fonts)).buttons.get(2).performClick();
        ((CompoundButtonGroup) activity.findViewById(R.id.cbg_hafiz)).buttons.get(1).performClick();
        // Choosing a reciter plays its sample from the recitation server.
        assertEquals(DataSource.toDataSource("http://localhost:8765/files/quran/ses/okuyucu2/1_1.mp3"),
                shadowOf(start.mediaPlayer).getDataSource());
        ((SeekBar) activity.findViewById(R.id.sb_font_size_arapca)).setProgress(14);
        // Text size in pixels is sp times scaledDensity: progress 14 at a scaledDensity of 1.5
        // gives 21 px on the bismillah preview.
        assertEquals(14f * activity.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) activity.findViewById(R.id.tvj_bismil)).getTextSize(), 0.01f);
        // After clicking cb_1 the saved melvatec_mael is 1 while melvatec_okunusu stays 0.
        activity.findViewById(R.id.cb_1).performClick();
        activity.findViewById(R.id.btn_onayla).performClick();
        // Idling commits the fragment replacement that confirm starts.
        shadowOf(Looper.getMainLooper()).idle();

        SettingDB db = SettingDB.getInstance(activity);
        // first_open becomes 1, the same value confirmedSetup writes so later opens go straight to
        // the reader.
        assertEquals(1, db.getSetting("melvatec_first_open", 0).getValue_int());
        // The saved values equal the clicked button indexes: yazi 1, font 2, hafiz 1.
        assertEquals(1, db.getSetting("melvatec_yazi", 0).getValue_int());
        assertEquals(2, db.getSetting("melvatec_font", 0).getValue_int());
        assertEquals(1, db.getSetting("melvatec_hafiz", 0).getValue_int());
        assertEquals(14, db.getSetting("melvatec_size_arapca", 0).getValue_int());
        assertEquals(1, db.getSetting("melvatec_mael", 0).getValue_int());
        assertEquals(0, db.getSetting("melvatec_okunusu", 0).getValue_int());
        // Surah view: one pager page per surah of the data set.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof QuranFragment);
        // Five pager pages, one per surah in the test data.
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.vp_melvatec)).getAdapter().getCount());
    }

    @Test
    public void choosingMoreTranslationsDownloadsThemForTheReader() throws Exception {
        KuranActivity activity = Robolectric.buildActivity(KuranActivity.class).setup().visible().get();
        activity.findViewById(R.id.btn_meal_fazla).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is added under the tag "MeallerDialogFragment", not under its class name.
        MealSelectionDialogFragment dialog = (MealSelectionDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MeallerDialogFragment");
        CompoundButtonGroup meals = dialog.rootView.findViewById(R.id.cbg_mealler);
        assertEquals("İngilizce Meal (English)", meals.buttons.get(0).label.getText().toString());
        meals.buttons.get(0).performClick();
        dialog.rootView.findViewById(R.id.btn_onayla).performClick();

        File meal = new File(activity.getExternalCacheDir(), "MelvatecMeal/1.json");
        // The download runs in the background, and the dialog is dismissed only after it ends.
        QuranTestData.waitFor(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        assertTrue(meal.exists());
        // Positions are saved as the string "[0]", the same form the reader test seeds.
        assertEquals("[0]", SettingDB.getInstance(activity).getSetting("melvatec_mealler_positions", "").getValue_str());
        assertEquals(Arrays.asList(0), QuranFragment.mealPositions);
        assertEquals(1, QuranFragment.loadedMeals.size());
        // 27 is the number of entries the first loaded translation holds from the data set's
        // 1.json.
        assertEquals(27, ((java.util.List) QuranFragment.loadedMeals.get(0)).size());
    }
}
