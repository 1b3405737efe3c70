/*
 * Drives the new-location screen through both ways of choosing a place: by hand, through country
 * and city dialogs and a town list, and from the device address that the shadowed geocoder
 * returns. State lives in the static AppState fields and in SettingDB, so reset clears the first
 * and each test seeds the second. The hand-chosen path then checks what was saved: the town and
 * city codes, a zero sapma and thirty days of times starting today. It also checks that the home
 * tab of an already open MainActivity picks those times up. A third test covers recreation after
 * rotation.
 */
package com.lanrevio.ezanvaktipro.location;

import static com.lanrevio.ezanvaktipro.location.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.activity.YeniKonumSecActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.language.LanguagePrefs;
import app.model.TitledCount;
import location.setup.HostFragment;
import location.setup.LocationSelectFragment;
import state.AppState;
import stubserver.StubServer;

/** The new-location screens on the country/city/town service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.TestGeocoder.class)
public class NewLocationTest {

    /**
     * Built afresh in reset for every test, after AppState is cleared and the geocoder address is
     * set.
     */
    private YeniKonumSecActivity activity;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void reset() {
        // AppState fields are static and outlive a single test, so without this a place chosen in
        // one test would be seen in the next.
        AppState.address = null;
        AppState.countryName = null;
        AppState.countryCode = null;
        AppState.cityName = null;
        AppState.cityCode = null;
        AppState.townName = null;
        AppState.townCode = null;
        // Set before the activity is built, so any geocoder lookup the screen makes returns the
        // Çankaya address.
        Device.TestGeocoder.address = Device.cankaya();
        activity = Robolectric.buildActivity(YeniKonumSecActivity.class).setup().visible().get();
    }

    private LocationSelectFragment select() {
        // Returns null while main_container holds any other fragment, such as the HostFragment
        // shown first, which lets waitFor poll for the switch.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return f instanceof LocationSelectFragment ? (LocationSelectFragment) f : null;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A null convertView gives each row its own freshly built view.
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private ListView dialogList(String tag) {
        // The cast and getView() assume the dialog is already added and its view created, so
        // callers wait for the tag first. Both the country and the city dialog show their entries
        // in a list with id lv_country.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getView().findViewById(R.id.lv_country);
    }

    @Test
    public void townChosenByHandIsSavedWithItsMonthOfTimesAndShownOnTheHomeTab() {
        // the home tab of the place saved before stays open behind this screen (offline: its two saved days)
        activity.getSharedPreferences(LanguagePrefs.PREF_NAME, 0).edit().putString(LanguagePrefs.LANG_KEY, "tr").commit();
        // firstOpen 0 and a selected country, together with the stored language, describe an app
        // that has been set up before, so MainActivity opens on its home tab.
        SettingDB db = SettingDB.getInstance(activity);
        db.duzenle("firstOpen", 0);
        db.duzenle("selectedCountry", "TURKIYE");
        List<Vakit> before = new ArrayList<>();
        // Two days, today and tomorrow, each with imsak 01:00, so a home tab reading 01:00 shows
        // the old saved data rather than times for the new town. 86400000L is the number of
        // milliseconds in a day; day 1 adds it once.
        for (long day = 0; day < 2; day++) {
            String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis() + day * 86400000L));
            before.add(new Vakit(date, date, date, "1 Ramadan 1446", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", 9));
        }
        db.duzenle("vakitler", new Gson().toJson(before));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TextView homeImsak = main.findViewById(R.id.tv_imsak);
        // Waits until the home tab shows the old times, so the final check can see them change.
        waitFor(() -> "01:00".equals(homeImsak.getText().toString()));

        activity.findViewById(R.id.btn_manuel).performClick();
        waitFor(() -> select() != null);
        LocationSelectFragment select = select();

        select.getView().findViewById(R.id.iv_country).performClick();
        // The dialog's list exists only once its view is created, and it has rows only once its
        // adapter is set, hence both conditions.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ManuelCountryFragment") != null
                && dialogList("ManuelCountryFragment").getAdapter() != null);
        ListView countries = dialogList("ManuelCountryFragment");
        assertEquals(List.of("TURKIYE", "ALMANYA", "SUUDI ARABISTAN"), names(countries));
        // Position 0 is TURKIYE.
        countries.performItemClick(null, 0, 0);
        // The country's first city is taken and its towns are listed.
        waitFor(() -> select.townList.getAdapter() != null && select.townList.getAdapter().getCount() == 2);
        assertEquals("TURKIYE", select.countryText.getText().toString());
        assertEquals("ADANA", select.cityText.getText().toString());

        select.getView().findViewById(R.id.iv_city).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ManuelCityFragment") != null
                && dialogList("ManuelCityFragment").getAdapter() != null);
        ListView cities = dialogList("ManuelCityFragment");
        // The service sends UTF-8 that Volley reads as ISO-8859-1; the handlers re-read it as UTF-8.
        assertEquals(List.of("ADANA", "ANKARA", "İSTANBUL", "İZMİR"), names(cities));
        // Position 2 is İSTANBUL, whose towns replace those of ADANA.
        cities.performItemClick(null, 2, 0);
        waitFor(() -> "İSTANBUL".equals(select.cityText.getText().toString()) && select.townList.getAdapter().getCount() == 3);
        assertEquals(List.of("KADIKÖY", "FATİH", "ÜSKÜDAR"), names(select.townList));

        // Fires the row view's own click handler rather than the list's item click; it must set
        // AppState.townCode to the code of KADIKÖY.
        select.townList.getAdapter().getView(0, null, select.townList).performClick();
        assertEquals("9541", AppState.townCode);
        // The confirm arrow saves the choice and must finish the activity; the assertions below
        // read only what it stored.
        select.getView().findViewById(R.id.iv_back_r).performClick();
        waitFor(() -> activity.isFinishing());

        assertEquals("KADIKÖY", db.getSetting("selectedTown", null).getValue_str());
        assertEquals("9541", db.getSetting("selectedTownCod", null).getValue_str());
        assertEquals("539", db.getSetting("selectedCityCod", null).getValue_str());
        // The 5 passed here differs from the expected 0, so the check fails if getSetting hands
        // back that argument.
        assertEquals(0, db.getSetting("sapma", 5).getValue_int());
        List<Vakit> saved = new Gson().fromJson(db.getSetting("vakitler", null).getValue_str(),
                TypeToken.getParameterized(List.class, Vakit.class).getType());
        // Thirty entries, the first dated today in dd.MM.yyyy; its qibla angle is parsed as a
        // double and must exceed 140.
        assertEquals(30, saved.size());
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), saved.get(0).getMiladiTarihKisa());
        assertTrue(Double.parseDouble(saved.get(0).getKibleAcisi()) > 140);
        assertEquals("9541", AppState.savedTownCode);
        // MainActivity, still open since the start of the test, must now show the first saved
        // day's imsak instead of 01:00.
        waitFor(() -> saved.get(0).getImsak().equals(homeImsak.getText().toString()));
    }

    @Test
    public void theDevicesAddressPicksCountryCityAndTown() {
        // Permission and an Ankara fix come before the click, so the location path has a position
        // to resolve into an address.
        Device.grantLocation();
        Device.fixAt(Device.ANKARA_LAT, Device.ANKARA_LNG);
        activity.findViewById(R.id.btn_mylocation).performClick();
        // select() is called again inside the lambda because the fragment may not exist yet when
        // the wait begins.
        waitFor(() -> select() != null && select().townList.getAdapter() != null);
        LocationSelectFragment select = select();

        assertEquals("TURKIYE", AppState.countryName);
        assertEquals("ANKARA", select.cityText.getText().toString());
        // "Çankaya" upper-cased in Turkish matches the town name only when the body was re-read as UTF-8.
        assertEquals("ÇANKAYA", AppState.townName);
        assertEquals("9206", AppState.townCode);
        int sari = activity.getResources().getColor(R.color.sari);
        for (int i = 0; i < select.townList.getAdapter().getCount(); i++) {
            TitledCount town = (TitledCount) select.townList.getAdapter().getItem(i);
            // The title is the failure message: the count must equal the sari colour for the
            // ÇANKAYA row and for no other, so only the chosen town is marked.
            assertEquals(town.title, town.title.equals("ÇANKAYA"), town.count == sari);
        }
    }

    @Test
    public void afterARotationTheSetupShowsOnceAndBackLeavesIt() {
        // recreate() tears the activity down and builds it again as a rotation would;
        // main_container must still hold a HostFragment.
        YeniKonumSecActivity rotated = Robolectric.buildActivity(YeniKonumSecActivity.class).setup().visible().recreate().get();
        assertTrue(rotated.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HostFragment);
        // Back from the setup host must finish the activity.
        rotated.onBackPressed();
        assertTrue(rotated.isFinishing());
    }
}
