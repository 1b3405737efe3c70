/*
 * Robolectric tests that drive the Quran reader activity through the popup menu of its first
 * reader page: the bookmark list, the surah index, the theme picker and a recreation. Each test
 * resets the shared test data, writes a confirmed page-view setup through a throwaway activity
 * instance, then launches a visible activity and idles the main looper so that posted view and
 * fragment work has finished before anything is checked. A menu item is reached by clicking the
 * page's menu icon and then calling the popup's click listener directly through its shadow.
 */
package com.lanrevio.ezanvaktipro.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.activity.KuranActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.quran.ui.MelvatecPageFragment;
import app.quran.ui.QuranFragment;
import ja.TrackerDatabase;

@RunWith(RobolectricTestRunner.class)
public class QuranNavigationTest {

    /**
     * Kept so that a test can recreate the activity; after a recreate, activity must be reassigned
     * from the controller.
     */
    private ActivityController<KuranActivity> shown;
    private KuranActivity activity;

    @Before
    public void setUp() {
        QuranTestData.reset();
    }

    private void openPageView() {
        // The instance from get() is never set up and only serves as the context for the setup
        // write; the second argument is 0 here, while the surah-view helper of the recitation
        // tests passes 1.
        QuranTestData.confirmedSetup(Robolectric.buildActivity(KuranActivity.class).get(), 0);
        // setup() runs create, start and resume, and visible() attaches the window so that clicks
        // and findViewById reach real views.
        shown = Robolectric.buildActivity(KuranActivity.class).setup().visible();
        activity = shown.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page menu of the first reader page and picks the item. */
    private void menu(int itemId) {
        // Pager item 0 of the page groups, the page whose menu icon every menu action uses.
        MelvatecPageFragment page = QuranTestData.page(activity, QuranFragment.pageGroups, 0);
        page.rootView.findViewById(R.id.iv_menu).performClick();
        // The latest popup is the one that the click on the menu icon just opened.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item is looked up by id in the popup's own menu, so an id missing from that menu
        // would pass null to the listener.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every column is written as a string, and the rows go straight into the "tablo" table that
     * the bookmark list reads.
     */
    private static void bookmark(SQLiteDatabase db, String sure, String page, String sira, String cuz, String sureNo, String ayet) {
        ContentValues row = new ContentValues();
        row.put("sure_adi", sure);
        row.put("sayfa_no", page);
        row.put("sira_no", sira);
        row.put("cuz_no", cuz);
        row.put("sure_no", sureNo);
        row.put("ayet_no", ayet);
        db.insert("tablo", null, row);
    }

    @Test
    public void bookmarksOpenTheirPageAndCanBeDeleted() {
        openPageView();
        SQLiteDatabase db = new TrackerDatabase(activity, 2).getWritableDatabase();
        bookmark(db, "Felak", "604", "17", "30", "113", "1");
        bookmark(db, "Bakara", "2", "9", "1", "2", "2");
        // Closed before the menu opens the list, so the list reads rows that have already been
        // committed.
        db.close();

        // item_2 opens the bookmark list with the two rows just inserted.
        menu(R.id.item_2);
        ListView list = activity.findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        // Sorted by surah name.
        assertEquals("Bakara 2. Ayet", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_sure)).getText().toString());
        // After sorting, row 1 is the Felak bookmark; its delete icon asks for confirmation first.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_sil).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the adapter and the database drop to one row, so the deletion reaches storage and
        // not only the screen.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, new TrackerDatabase(activity, 2).readAll().size());

        // The remaining Bakara bookmark has page "2"; tapping it moves the pager to item 1.
        list.getAdapter().getView(0, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_melvatec)).getCurrentItem());
    }

    @Test
    public void theSurahIndexOpensTheReaderAtTheChosenSurah() {
        openPageView();
        // item_1 opens the surah index, which holds five entries in the test data.
        menu(R.id.item_1);
        ListView surahs = activity.findViewById(R.id.lv_list);
        assertEquals(5, surahs.getAdapter().getCount());
        // The title joins the surah number, the Turkish name, two spaces and the Arabic name.
        TextView title = surahs.getAdapter().getView(2, null, surahs).findViewById(R.id.tv_sure_baslik);
        assertEquals("112. İhlâs  الإخلاص", title.getText().toString());
        // Position 2 is chosen with a null view, which is enough to run the item-click listener.
        surahs.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The reader shows pages: İhlâs is on page 604, the third page of the data set.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_melvatec)).getCurrentItem());
    }

    @Test
    public void aChosenThemeColoursThePageAndIsKept() {
        openPageView();
        // item_4 opens the theme picker, tagged "TemalarFragment".
        menu(R.id.item_4);
        activity.getSupportFragmentManager().findFragmentByTag("TemalarFragment").getView().findViewById(R.id.ll_mod_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored theme is 4; getSetting falls back to 0 when the key is missing.
        assertEquals(4, SettingDB.getInstance(activity).getSetting("melvatec_tema_value", 0).getValue_int());
        MelvatecPageFragment page = QuranTestData.page(activity, QuranFragment.pageGroups, 0);
        // Theme 4 paints the first page with colorMelvatecBackground2.
        assertEquals(ContextCompat.getColor(activity, R.color.colorMelvatecBackground2), ((ColorDrawable) page.pageLayout.getBackground()).getColor());
        // The picker counts as closed whether it is removed or merely no longer added.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TemalarFragment") == null
                || !activity.getSupportFragmentManager().findFragmentByTag("TemalarFragment").isAdded());
    }

    @Test
    public void aRotationClosesTheThemeDialogAndTheReaderShowsItsPagesAgain() {
        openPageView();
        menu(R.id.item_4);
        // recreate() stands in for a rotation; the old activity reference is stale afterwards.
        activity = shown.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TemalarFragment"));
        // Seven rows on the first page show that the reader rebuilt its pages after the theme
        // fragment was dropped.
        assertEquals(7, QuranTestData.page(activity, QuranFragment.pageGroups, 0).listView.getAdapter().getCount());
    }
}
