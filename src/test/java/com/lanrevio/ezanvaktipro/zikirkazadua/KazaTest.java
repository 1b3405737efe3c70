/*
 * Robolectric tests of the missed-prayer tracker: adding entries over a date range through the add
 * form, the form's validation toasts, the per-prayer list with single and bulk delete, the menu
 * reset, and recreation. Each test starts a visible activity after clearing AppResources.instance,
 * and ScreenHelper's idle, pickPopupItem, answer and waitUntil drive the popup menus, the
 * confirmation dialogs and the background work. Stored state is checked by reading every entry
 * back through TrackerDatabase.openKaza, and screen state is checked through the per-prayer count
 * labels.
 */
package com.lanrevio.ezanvaktipro.zikirkazadua;

import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.answer;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.idle;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.pickPopupItem;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.activity.KazalarActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.content.model.KazaEntry;
import app.ui.AppResources;
import ja.TrackerDatabase;
import prayer.PrayerType;

/** The missed-prayer (kaza) tracker, from its summary screen. */
@RunWith(RobolectricTestRunner.class)
public class KazaTest {

    private ActivityController<KazalarActivity> controller;
    private KazalarActivity activity;

    @Before
    public void open() {
        // Cleared before the activity is built, so an instance set by an earlier test is not
        // carried over.
        AppResources.instance = null;
        controller = Robolectric.buildActivity(KazalarActivity.class).setup().visible();
        activity = controller.get();
    }

    private String count(int id) {
        // The count labels read "<kaza_sayisi> <n>", which is why the asserts prefix the label
        // string.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<KazaEntry> stored() {
        // readAll returns entries of every prayer, so sizes count across all prayers.
        return TrackerDatabase.openKaza(activity).readAll();
    }

    private void pickDate(int fieldId, Calendar day) {
        // The add form is looked up by its tag on each call, because it is a DialogFragment whose
        // views live in its dialog.
        DialogFragment form = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KazaAddFragment");
        form.getDialog().findViewById(fieldId).performClick();
        // The click on the date field opens a DatePickerDialog, taken here as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so the month passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button is what writes the picked date back into the form field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Summary menu → add: the start and end day, the prayers ticked, save, yes. */
    private void addKaza(Calendar start, Calendar end, int... prayerBoxes) {
        activity.findViewById(R.id.iv_menu_btn).performClick();
        idle();
        pickPopupItem(activity.getString(R.string.kaza_menu_ekle));
        pickDate(R.id.tv_baslangic_date, start);
        pickDate(R.id.tv_bitis_date, end);
        DialogFragment form = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KazaAddFragment");
        for (int box : prayerBoxes) {
            ((CheckBox) form.getDialog().findViewById(box)).setChecked(true);
        }
        form.getDialog().findViewById(R.id.btn_save).performClick();
        idle();
        // Saving asks for confirmation, and the form closes only after the yes answer.
        answer(true);
        // Saving finishes asynchronously, so the test waits until the form is gone.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("KazaAddFragment") == null);
    }

    @Test
    public void addingThreeDaysOfTwoPrayersStoresSixAndRepeatingAddsNone() {
        // Three days ago up to yesterday is three days inclusive; with two prayers ticked that is
        // 3 × 2 = 6 entries.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -3);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, -1);

        addKaza(start, end, R.id.cb_sabah, R.id.cb_ogle);
        assertEquals(6, stored().size());
        String label = activity.getString(R.string.kaza_sayisi);
        assertEquals(label + " 3", count(R.id.tv_sabah_namazi_kaza_sayisi));
        assertEquals(label + " 3", count(R.id.tv_ogle_namazi_kaza_sayisi));
        // Yatsı was not ticked, so its count stays 0.
        assertEquals(label + " 0", count(R.id.tv_yatsi_namazi_kaza_sayisi));

        // Adding the same days and prayers again leaves the total at 6, so entries that already
        // exist are not added twice.
        addKaza(start, end, R.id.cb_sabah, R.id.cb_ogle);
        assertEquals(6, stored().size());
    }

    @Test
    public void aMissingEndDateOrAStartAfterTheEndIsRefused() {
        activity.findViewById(R.id.iv_menu_btn).performClick();
        idle();
        pickPopupItem(activity.getString(R.string.kaza_menu_ekle));
        // Only a start date two days back is set, with no end date, so the first save must be
        // refused.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        pickDate(R.id.tv_baslangic_date, day);
        DialogFragment form = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KazaAddFragment");
        ((CheckBox) form.getDialog().findViewById(R.id.cb_yatsi)).setChecked(true);
        form.getDialog().findViewById(R.id.btn_save).performClick();
        answer(true);
        // The first refusal is for the empty end date.
        assertEquals("Lütfen tarih alanlarını doldurunuz.", ShadowToast.getTextOfLatestToast());

        Calendar earlier = Calendar.getInstance();
        // An end date five days back falls before the start date two days back, so the second save
        // is refused too.
        earlier.add(Calendar.DAY_OF_MONTH, -5);
        pickDate(R.id.tv_bitis_date, earlier);
        form.getDialog().findViewById(R.id.btn_save).performClick();
        answer(true);
        assertEquals("Başlangıç tarihi bitiş tarihinden daha eski olmalıdır.", ShadowToast.getTextOfLatestToast());
        // Neither refused save stored anything.
        assertEquals(0, stored().size());
    }

    @Test
    public void prayerListDeletesOneThenAllAndMenuResetsEverything() {
        TrackerDatabase db = TrackerDatabase.openKaza(activity);
        // Rows are inserted straight into the database: three akşam entries and one vitr entry.
        db.insertKaza(new KazaEntry(PrayerType.AKSAM_NAMAZI, "01.03.2024"));
        db.insertKaza(new KazaEntry(PrayerType.AKSAM_NAMAZI, "02.03.2024"));
        db.insertKaza(new KazaEntry(PrayerType.AKSAM_NAMAZI, "03.03.2024"));
        db.insertKaza(new KazaEntry(PrayerType.VITR_NAMAZI, "01.03.2024"));

        // Tapping the akşam label opens a list holding that prayer's three entries only.
        activity.findViewById(R.id.tv_aksam_namazi).performClick();
        idle();
        ListView list = activity.findViewById(R.id.lv_kazalar_list);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is the middle of the three dates, so rows are in date order.
        assertEquals("02.03.2024", ((KazaEntry) list.getAdapter().getItem(1)).date);

        // Deleting row 1 asks for confirmation before it removes the entry from both the list and
        // the database.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_kaza_sil).performClick();
        answer(true);
        assertEquals(2, list.getAdapter().getCount());
        List<String> dates = new ArrayList<>();
        for (KazaEntry entry : stored()) {
            dates.add(entry.prayerType + " " + entry.date);
        }
        assertTrue(dates.contains("AKSAM_NAMAZI 01.03.2024") && !dates.contains("AKSAM_NAMAZI 02.03.2024"));

        activity.findViewById(R.id.iv_menu_btn).performClick();
        idle();
        // Delete-all from this list clears only the akşam entries; the vitr entry stays.
        pickPopupItem(activity.getString(R.string.kaza_menu_tumunu_sil));
        answer(true);
        waitUntil(() -> stored().size() == 1);
        assertEquals(PrayerType.VITR_NAMAZI, stored().get(0).prayerType);

        // Back returns to the summary, whose menu offers the reset.
        activity.onBackPressed();
        idle();
        activity.findViewById(R.id.iv_menu_btn).performClick();
        idle();
        // Reset wipes every prayer's entries, the vitr one included.
        pickPopupItem(activity.getString(R.string.kaza_menu_sifirla));
        answer(true);
        waitUntil(() -> stored().isEmpty());
        assertEquals(activity.getString(R.string.kaza_sayisi) + " 0", count(R.id.tv_vitr_namazi_kaza_sayisi));
    }

    @Test
    public void aRotatedPrayerListShowsTheSamePrayersAndBackLeadsToTheSummary() {
        TrackerDatabase db = TrackerDatabase.openKaza(activity);
        db.insertKaza(new KazaEntry(PrayerType.AKSAM_NAMAZI, "01.03.2024"));
        db.insertKaza(new KazaEntry(PrayerType.VITR_NAMAZI, "01.03.2024"));
        activity.findViewById(R.id.tv_aksam_namazi).performClick();
        idle();

        // Recreated while the akşam list is open: the list comes back showing only that prayer's
        // entry.
        activity = controller.recreate().get();
        idle();
        ListView list = activity.findViewById(R.id.lv_kazalar_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(PrayerType.AKSAM_NAMAZI, ((KazaEntry) list.getAdapter().getItem(0)).prayerType);

        activity.onBackPressed();
        idle();
        // Back from the restored list reaches the summary, which still counts the one akşam entry.
        assertEquals(activity.getString(R.string.kaza_sayisi) + " 1", count(R.id.tv_aksam_namazi_kaza_sayisi));
    }

    @Test
    public void aRotationClosesTheAddFormAndTheSummaryStillAdds() {
        activity.findViewById(R.id.iv_menu_btn).performClick();
        idle();
        pickPopupItem(activity.getString(R.string.kaza_menu_ekle));

        // Recreated with the add form open: the form is not restored.
        activity = controller.recreate().get();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("KazaAddFragment"));

        // Two days ago up to yesterday with one prayer gives 2 entries, so adding still works
        // after recreation.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -2);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, -1);
        addKaza(start, end, R.id.cb_ikindi);
        assertEquals(activity.getString(R.string.kaza_sayisi) + " 2", count(R.id.tv_ikindi_namazi_kaza_sayisi));
    }
}
