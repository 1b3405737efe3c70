/*
 * Checks the nearby-mosque screen end to end with a location fix placed in Ankara. The list must
 * fill with mosques in distance order, and the map page must carry the same names. Choosing a row
 * must then reveal a button that launches a maps directions intent. The texts helper walks a view
 * tree so the map page's labels can be compared with the list rows.
 */
package com.lanrevio.ezanvaktipro.location;

import static com.lanrevio.ezanvaktipro.location.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.activity.YakindakiCamilerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Mosques within 2.5 km of the fix, as a list and on the map, and directions to one. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMosquesTest {

    /**
     * Runs once before any test in the class, so the stub service the screen queries is up before
     * an activity is built.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Collects text depth first: a view's own text comes before its children's, and children are
     * visited in index order, so a ViewGroup nested at any depth adds all of its TextView strings.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void nearbyMosquesAreListedAndMarkedAndOneGivesDirections() {
        // Permission and fix are set before the activity is built, because setup() runs its
        // lifecycle at once.
        Device.grantLocation();
        Device.fixAt(Device.ANKARA_LAT, Device.ANKARA_LNG);
        YakindakiCamilerActivity activity = Robolectric.buildActivity(YakindakiCamilerActivity.class).setup().visible().get();
        ListView list = activity.findViewById(R.id.lv_camiler_list);
        // The rows are read only after waitFor's condition holds, an adapter with at least one
        // row, since before that getAdapter() can be null.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so no row
            // view is reused between reads.
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_cami_adi)).getText().toString());
        }
        // Nearest first; Hacı Bayram Veli Camii lies more than 2.5 km away.
        assertEquals(List.of("Kocatepe Camii", "Kızılay Camii", "Maltepe Camii"), rows);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Kocatepe, Çankaya/Ankara", ((TextView) first.findViewById(R.id.tv_cami_adres)).getText().toString());

        // The map label must switch the pager to page index 1, whose labels must include every
        // list row.
        activity.findViewById(R.id.tv_harita).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_yakin_camiler)).getCurrentItem());
        assertTrue(texts(activity.findViewById(R.id.ll_page_two)).containsAll(rows));

        // The directions button stays hidden until a row is chosen; position 1 and id 1 choose the
        // second row, Kızılay Camii.
        assertEquals(View.GONE, activity.findViewById(R.id.fbtn_get_loc).getVisibility());
        list.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fbtn_get_loc).getVisibility());
        activity.findViewById(R.id.fbtn_get_loc).performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The intent's data must be a maps URL whose daddr holds a latitude and a longitude
        // separated by a comma.
        assertEquals("http://maps.google.com/maps?daddr=39.9208,32.8541", directions.getData().toString());
    }
}
