/*
 * Tests adding a custom zikir in ZikirlerActivity. Before each test the activity switches to the
 * offline list and opens AddZikirDialogFragment. fill types all five fields and presses save, and
 * ScreenHelper.answer handles the confirmation alert. Results are read back from TrackerDatabase
 * and from the list's adapter.
 */
package com.lanrevio.ezanvaktipro.zikirkazadua;

import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.answer;
import static com.lanrevio.ezanvaktipro.zikirkazadua.ScreenHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrevio.ezanvaktipro.activity.ZikirlerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Zikir;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.AppResources;
import app.ui.zikir.AddZikirDialogFragment;
import ja.TrackerDatabase;

/** A custom zikir added from the offline list. */
@RunWith(RobolectricTestRunner.class)
public class AddZikirTest {

    private ZikirlerActivity activity;
    private View form;

    @Before
    public void open() {
        // Clearing the singleton makes AppResources rebuild for this test's application.
        AppResources.instance = null;
        activity = Robolectric.buildActivity(ZikirlerActivity.class).setup().visible().get();
        activity.findViewById(R.id.btn_offline).performClick();
        // Idling after each click commits the fragment transaction; the dialog must be added
        // before its rootView is read.
        idle();
        activity.findViewById(R.id.iv_add_btn).performClick();
        idle();
        form = ((AddZikirDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddZikirDialogFragment")).rootView;
    }

    private void fill(String name, String reading, String count) {
        ((EditText) form.findViewById(R.id.et_adi)).setText(name);
        ((EditText) form.findViewById(R.id.et_okunusu)).setText(reading);
        ((EditText) form.findViewById(R.id.et_meali)).setText("Allah en büyüktür.");
        ((EditText) form.findViewById(R.id.et_arapcasi)).setText("اللّٰهُ أَكْبَرُ");
        ((EditText) form.findViewById(R.id.et_adet)).setText(count);
        // An invalid form shows a toast and leaves the dialog open, so fill can be called again on
        // the same form.
        form.findViewById(R.id.btn_kaydet).performClick();
        idle();
    }

    @Test
    public void aConfirmedZikirIsStoredAtZeroAndListed() {
        fill("Allahu Ekber", "Allâhu ekber", "34");
        // Confirming the alert that save opens is what stores the zikir.
        answer(true);

        List<Zikir> zikirs = TrackerDatabase.openZikir(activity).readAll();
        assertEquals(1, zikirs.size());
        assertEquals("Allahu Ekber", zikirs.get(0).getZikirAdi());
        // The target count is stored as the string "34", and the running count starts at 0.
        assertEquals("34", zikirs.get(0).getZikirSayisi());
        assertEquals("Allâhu ekber", zikirs.get(0).getTurkceOkunusu());
        assertEquals(0, zikirs.get(0).getCurrentSayi());
        // After confirming, the dialog is removed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AddZikirDialogFragment"));
        ListView list = activity.findViewById(R.id.lv_zikirler_list);
        assertEquals("Allahu Ekber", ((Zikir) list.getAdapter().getItem(0)).getZikirAdi());
    }

    @Test
    public void aMissingNameOrACountOfZeroIsRefused() {
        // An empty name gives toast_zikirler_4 and a count of 0 gives toast_zikirler_1; neither
        // gets as far as the confirmation alert.
        fill("", "Allâhu ekber", "34");
        assertEquals(activity.getString(R.string.toast_zikirler_4), ShadowToast.getTextOfLatestToast());
        fill("Allahu Ekber", "Allâhu ekber", "0");
        assertEquals(activity.getString(R.string.toast_zikirler_1), ShadowToast.getTextOfLatestToast());
        // No zikir is stored by either refused attempt.
        assertEquals(0, TrackerDatabase.openZikir(activity).readAll().size());
    }
}
