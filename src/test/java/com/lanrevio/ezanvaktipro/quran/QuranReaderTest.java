/*
 * Robolectric tests of the Quran reader in page view. Each test first saves a confirmed setup
 * through QuranTestData, so the KuranActivity built afterwards opens the reader and not the setup
 * screen. It then inspects the pager and the page fragment that holds a group. The first test also
 * seeds a saved translation and theme, reads the visible texts of the first ayet row and jumps
 * pages with the seek bar. The second test checks how ayets are grouped into pages and juz.
 */
package com.lanrevio.ezanvaktipro.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.activity.KuranActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.quran.model.PageGroup;
import app.quran.ui.MelvatecPageFragment;
import app.quran.ui.QuranFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QuranReaderTest {

    @Before
    public void setUp() {
        QuranTestData.reset();
    }

    /** Every text of one ayet row, in order. */
    private static String rowText(View row) {
        // rowText walks the row depth-first through collect, so texts arrive in layout order, each
        // followed by a newline.
        StringBuilder text = new StringBuilder();
        collect(row, text);
        return text.toString();
    }

    /**
     * A hidden view and its whole subtree are skipped, so the assertions only see text that is
     * actually shown.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void showsThePagesWithTheTranslationsInTheSavedThemeAndJumpsWithTheSeekBar() throws Exception {
        // This activity is only built, never set up, and serves as a context. Settings and the
        // translation file must exist before the activity under test is set up, because it reads
        // them while it is created.
        KuranActivity context0 = Robolectric.buildActivity(KuranActivity.class).get();
        QuranTestData.confirmedSetup(context0, 0);
        // "[0]" selects translation position 0. Its JSON is copied from the test server data into
        // the cache path the reader loads from, so no download is needed.
        SettingDB.getInstance(context0).duzenle("melvatec_mealler_positions", "[0]");
        SettingDB.getInstance(context0).duzenle("melvatec_tema_value", 3);
        File meal = new File(context0.getExternalCacheDir(), "MelvatecMeal/1.json");
        meal.getParentFile().mkdirs();
        Files.copy(new File(StubServer.DATA, "files/quran/meal/1.json").toPath(), meal.toPath());

        KuranActivity activity = Robolectric.buildActivity(KuranActivity.class).setup().visible().get();
        // Idling runs posted work so the pager's page fragments exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.vp_melvatec);
        // Page view: pages 1, 2 and 604, the first one holding Fâtiha.
        assertEquals(3, pager.getAdapter().getCount());
        // Group 0 of pageGroups is page 1, the Fâtiha page.
        MelvatecPageFragment page = QuranTestData.page(activity, QuranFragment.pageGroups, 0);
        ListView ayets = page.listView;
        assertEquals(7, ayets.getAdapter().getCount());
        String first = rowText(ayets.getAdapter().getView(0, null, ayets));
        assertTrue(first, first.startsWith("الفاتحة\nبِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ \uFD3F\u0661\uFD3E\n"));
        assertTrue(first, first.contains("İngilizce Meal (English)\nIn the name of God, the Most Gracious, the Most Merciful.\n"));
        assertTrue(first, first.contains("Meali (Türkçe)\nRahmân ve Rahîm olan Allah'ın adıyla.\n"));
        assertTrue(first, first.endsWith("Fâtiha 1\n"));
        // Saved theme value 3 is expected to give the page layout the colorMelvatecBackground
        // color.
        assertEquals(ContextCompat.getColor(activity, R.color.colorMelvatecBackground),
                ((ColorDrawable) page.pageLayout.getBackground()).getColor());

        SeekBar seekBar = page.seekBar;
        // The maximum is the page count minus one (3 - 1 = 2), so the progress value maps directly
        // to a pager item: progress 2 is item 2, page 604.
        assertEquals(2, seekBar.getMax());
        seekBar.setProgress(2);
        // The listener's stop-tracking callback is called by hand, as a finger release would call
        // it.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void pageGroupsStartWithTheFirstPage() {
        // View 0 selects page grouping.
        QuranTestData.confirmedSetup(Robolectric.buildActivity(KuranActivity.class).get(), 0);
        Robolectric.buildActivity(KuranActivity.class).setup().visible();
        assertEquals(3, QuranFragment.pageGroups.size());
        // getSayfa returns the page number as a string.
        assertEquals("1", ((MelvatecAyet) ((PageGroup) QuranFragment.pageGroups.get(0)).ayets.get(0)).getSayfa());
        assertEquals(7, ((PageGroup) QuranFragment.pageGroups.get(0)).ayets.size());
        assertEquals("604", ((MelvatecAyet) ((PageGroup) QuranFragment.pageGroups.get(2)).ayets.get(0)).getSayfa());
        // This data set spans two juz.
        assertEquals(2, QuranFragment.juzGroups.size());
    }
}
