/*
 * Drives BaslangicActivity through the first-run screens on a fixed-size screen, with the test
 * geocoder and the StubServer answering requests. Most tests start the same way through
 * startWithTimes: they grant permission, set a fix, tick the agreement and tap "my location". They
 * then wait with Device.waitFor for the fragment in main_container to change. Static state in
 * ContentFragment and AppState carries between tests, so every field is reset first. The
 * assertions read what is on screen through shown(), text(), texts() and timeRows(), and what is
 * stored through SettingDB, AppState and toasts. The checks cover the fallback place, the
 * agreement, method choice, search, and the alarm settings that end in two months of saved times.
 */
package com.lanrevio.ezanvaktipro.location;

import static com.lanrevio.ezanvaktipro.location.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrevio.ezanvaktipro.activity.BaslangicActivity;
import com.lanrevio.ezanvaktipro.activity.EULAActivity;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.location.CalculationMethodFragment;
import app.location.ContentFragment;
import app.location.LocationSearchFragment;
import app.ui.AlarmSettingsFragment;
import state.AppState;
import stubserver.StubServer;

/** The first-run screens from BaslangicActivity to the alarm settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.TestGeocoder.class, qualifiers = "w360dp-h760dp")
public class FirstRunLocationTest {

    /**
     * The activity built by the current test; shown() and the wait lambdas read it.
     */
    private BaslangicActivity activity;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void reset() {
        // ContentFragment and AppState keep the location in static fields that outlive a test, so
        // every one is set back to empty before each test.
        ContentFragment.cachedLocationName = "";
        ContentFragment.cachedLocation = null;
        ContentFragment.lastCityName = "";
        ContentFragment.lastDistrictName = "";
        ContentFragment.latitude = 0.0;
        ContentFragment.longitude = 0.0;
        ContentFragment.useManualLocation = false;
        AppState.address = null;
        AppState.selectedCountry = null;
        AppState.selectedMethodId = null;
        AppState.latitude = null;
        AppState.longitude = null;
        // Each test starts with the Çankaya address; a test that wants no address sets it to null
        // afterwards.
        Device.TestGeocoder.address = Device.cankaya();
    }

    private Fragment shown() {
        // Looked up on every call, since each step replaces the fragment in main_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown, non-empty TextViews are collected, and children are walked depth-first, so
        // the list follows view order.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private String text(Fragment fragment, int id) {
        // Needs the fragment's view to exist, so callers wait for the fragment before reading.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The start: agreement ticked, "my location", and the place's times of today on the setup screen. */
    private ContentFragment startWithTimes() {
        // Permission and an Ankara fix must be in place before launch so the location button finds
        // a position.
        Device.grantLocation();
        Device.fixAt(Device.ANKARA_LAT, Device.ANKARA_LNG);
        activity = Robolectric.buildActivity(BaslangicActivity.class).setup().visible().get();
        ((CheckBox) activity.findViewById(R.id.cb_sozlesme)).setChecked(true);
        // The agreement is ticked first; without it the button only shows a warning, as
        // withoutTheAgreementOnlyAWarningShows checks.
        activity.findViewById(R.id.btn_mylocation).performClick();
        // Waits until the times list has an adapter, not just until ContentFragment is shown.
        waitFor(() -> shown() instanceof ContentFragment && ((ContentFragment) shown()).timesRecycler.getAdapter() != null);
        return (ContentFragment) shown();
    }

    /** The six rows of the times list as "name time". */
    private static List<String> timeRows(ContentFragment fragment) {
        RecyclerView list = fragment.timesRecycler;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            // RecyclerView binds rows lazily, so each position is waited for. position copies i
            // because the lambda needs an effectively final value.
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.timesName)).getText() + " " + ((TextView) row.findViewById(R.id.time)).getText());
        }
        return rows;
    }

    @Test
    public void myLocationFindsThePlaceAndShowsItsTimesOfToday() {
        ContentFragment fragment = startWithTimes();

        // The geocoded address is kept in AppState. The city label shows the country, and the
        // district label joins sub-locality, sub-admin area and admin area with commas.
        assertEquals("Türkiye", AppState.address.getCountryName());
        assertEquals("Türkiye", text(fragment, R.id.city_name));
        assertEquals("Kızılay,Çankaya,Ankara", text(fragment, R.id.districtName));
        assertEquals("Diyanet İşleri Başkanlığı, Turkey", text(fragment, R.id.selectedMethod));
        List<String> rows = timeRows(fragment);
        String[] names = {"İmsak", "Güneş", "Öğle", "İkindi", "Akşam", "Yatsı"};
        assertEquals(6, rows.size());
        for (int i = 0; i < 6; i++) {
            // Each row must be its prayer name, in fixed order, followed by an HH:MM time;
            // anything after the time is allowed.
            assertTrue(rows.get(i), rows.get(i).matches(names[i] + " \\d\\d:\\d\\d.*"));
        }
    }

    @Test
    public void withoutTheAgreementOnlyAWarningShows() {
        Device.grantLocation();
        activity = Robolectric.buildActivity(BaslangicActivity.class).setup().visible().get();
        activity.findViewById(R.id.btn_mylocation).performClick();
        // The condition holds at once, so this only drains the looper so the toast can appear.
        waitFor(() -> true);

        assertEquals(activity.getString(R.string.eula_accept_message), ShadowToast.getTextOfLatestToast());
        // The screen stays on the start fragment.
        assertTrue(shown() instanceof app.ui.LocationFragment);
    }

    @Test
    public void withoutAFixTheDefaultPlaceIsTakenButNothingCanBeSaved() {
        Device.grantLocation();
        // Providers are on but no fix is set, so there is no last-known location.
        Device.providersOn();
        activity = Robolectric.buildActivity(BaslangicActivity.class).setup().visible().get();
        ((CheckBox) activity.findViewById(R.id.cb_sozlesme)).setChecked(true);
        activity.findViewById(R.id.btn_mylocation).performClick();
        waitFor(() -> shown() instanceof ContentFragment);

        // With no address, the code falls back to fixed country and city values and shows
        // toast_bengin_1.
        assertNull(AppState.address);
        assertEquals("TURKIYE", AppState.countryName);
        assertEquals("500", AppState.cityCode);
        assertEquals("ADANA", AppState.cityName);
        assertEquals(activity.getString(R.string.toast_bengin_1), ShadowToast.getTextOfLatestToast());

        // The setup screen polls for a fix, then gives up and shows that the place was not found.
        ContentFragment fragment = (ContentFragment) shown();
        // Lets the screen's polling for a fix run out until the not-found layout becomes visible.
        waitFor(() -> fragment.locationNotFoundLayout.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.iv_back_r).performClick();
        waitFor(() -> true);
        // Saving without a found place is refused with toast_bengin_2, and the setup screen stays.
        assertEquals(activity.getString(R.string.toast_bengin_2), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ContentFragment);
    }

    @Test
    public void aFixWithNoKnownAddressAlsoTakesTheDefaultPlace() {
        // A fix exists, but the geocoder answers with an empty list.
        Device.TestGeocoder.address = null;
        Device.grantLocation();
        Device.fixAt(Device.ANKARA_LAT, Device.ANKARA_LNG);
        activity = Robolectric.buildActivity(BaslangicActivity.class).setup().visible().get();
        ((CheckBox) activity.findViewById(R.id.cb_sozlesme)).setChecked(true);
        activity.findViewById(R.id.btn_mylocation).performClick();
        waitFor(() -> shown() instanceof ContentFragment);

        // Gives the same fallback city as when there is no fix at all.
        assertEquals("ADANA", AppState.cityName);
        assertEquals(activity.getString(R.string.toast_bengin_1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAgreementLinkOpensTheAgreement() {
        activity = Robolectric.buildActivity(BaslangicActivity.class).setup().visible().get();
        // Tapping the agreement text opens EULAActivity and finishes the start screen.
        activity.findViewById(R.id.tv_gizlilik_soz).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EULAActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // EULAActivity is built from the intent the start screen sent, so it sees the same extras.
        EULAActivity eula = Robolectric.buildActivity(EULAActivity.class, next).setup().visible().get();
        assertTrue(((TextView) eula.findViewById(R.id.tv_sozlesme)).getText().toString().startsWith("Kullanım Sözleşmesi"));
        eula.onBackPressed();
        // Because the start screen finished, going back from the agreement has to start it again.
        assertEquals(BaslangicActivity.class.getName(), shadowOf(eula).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savingStoresThePlaceAndOpensTheAlarmSettings() {
        startWithTimes();
        // iv_back_r saves the previewed place and moves on to the alarm settings.
        activity.findViewById(R.id.iv_back_r).performClick();
        waitFor(() -> shown() instanceof AlarmSettingsFragment);

        SettingDB db = SettingDB.getInstance(activity);
        // firstOpen is read with default 1 but expected 0, so the save must have written it.
        assertEquals(0, db.getSetting("firstOpen", 1).getValue_int());
        assertEquals("Türkiye", db.getSetting("selectedCountry", null).getValue_str());
        // The coordinates are stored as the decimal strings of the fix, under the keys the store
        // already uses.
        assertEquals(String.valueOf(Device.ANKARA_LAT), db.getSetting("latitute", null).getValue_str());
        assertEquals(String.valueOf(Device.ANKARA_LNG), db.getSetting("longitude", null).getValue_str());
    }

    @Test
    public void aChosenMethodIsUsedForTheTimes() {
        ContentFragment first = startWithTimes();
        first.getView().findViewById(R.id.calculationMethod).performClick();
        waitFor(() -> shown() instanceof CalculationMethodFragment
                && ((CalculationMethodFragment) shown()).methodsRecyclerView.getAdapter() != null);
        RecyclerView methods = ((CalculationMethodFragment) shown()).methodsRecyclerView;
        // The list holds 22 methods, and Muslim World League is at position 0.
        assertEquals(22, methods.getAdapter().getItemCount());
        waitFor(() -> methods.findViewHolderForAdapterPosition(0) != null);
        View mwl = methods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Muslim World League", ((TextView) mwl.findViewById(R.id.methodName)).getText().toString());

        mwl.performClick();
        // A new ContentFragment instance, not the first one, must show the chosen method before
        // the checks run.
        waitFor(() -> shown() instanceof ContentFragment && shown() != first
                && "Muslim World League".equals(text(shown(), R.id.selectedMethod)));
        // The chosen method is expected to be kept in AppState as id "3".
        assertEquals("3", AppState.selectedMethodId);
        assertEquals(6, timeRows((ContentFragment) shown()).size());
    }

    @Test
    public void aSearchedPlaceShowsItsTimes() {
        startWithTimes();
        activity.findViewById(R.id.selectManuelButton).performClick();
        waitFor(() -> shown() instanceof LocationSearchFragment);
        LocationSearchFragment search = (LocationSearchFragment) shown();
        ((AutoCompleteTextView) search.getView().findViewById(R.id.auto)).setText("Kad");
        // Typing "Kad" starts a lookup; the results are read from the visible texts of the list
        // rows.
        ListView results = search.getView().findViewById(R.id.response);
        // Waits for a result row that already shows text, since the adapter count can rise before
        // any row is drawn.
        waitFor(() -> results.getAdapter().getCount() > 0 && texts(results).contains("Kadıköy"));
        assertTrue(texts(results).contains("İstanbul, Türkiye"));

        // Picks row 0 with no view passed; the item listener gets position 0 and id 0.
        results.performItemClick(null, 0, 0);
        waitFor(() -> shown() instanceof ContentFragment && "Kadıköy".equals(text(shown(), R.id.city_name)));
        // The coordinates of the picked place are kept as strings, exactly as the search answer
        // gives them.
        assertEquals("40.9903", AppState.latitude);
        assertEquals("29.029", AppState.longitude);
        assertEquals(6, timeRows((ContentFragment) shown()).size());
    }

    @Test
    public void alarmSettingsAreSavedAndTwoMonthsOfTimesFetched() {
        ContentFragment preview = startWithTimes();
        // Cuts the five characters after "İmsak ", which are the HH:MM of the preview, e.g. "İmsak
        // 05:12" gives "05:12".
        String previewImsak = timeRows(preview).get(0).substring("İmsak ".length(), "İmsak ".length() + 5);
        activity.findViewById(R.id.iv_back_r).performClick();
        waitFor(() -> shown() instanceof AlarmSettingsFragment);
        // a lead time chosen before a sound row is visited is still there after coming back
        activity.findViewById(R.id.tv_dakika_7).performClick();
        ((ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 3, 3);
        // Opening a sound row replaces the settings fragment, and popping the back stack brings
        // back a freshly built view of it.
        activity.findViewById(R.id.tv_ses_degistir_1).performClick();
        waitFor(() -> !(shown() instanceof AlarmSettingsFragment));
        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> shown() instanceof AlarmSettingsFragment && shown().getView() != null);
        // The lead time picked at index 3 of the popup, shown as dakika_15, must survive that
        // round trip.
        assertEquals(activity.getString(R.string.dakika_15), ((TextView) activity.findViewById(R.id.tv_dakika_7)).getText().toString());
        ((CompoundButton) activity.findViewById(R.id.sw_vaktinde_1)).setChecked(false);
        // iv_check saves and finishes into MainActivity; the wait ends once the activity is
        // finishing.
        activity.findViewById(R.id.iv_check).performClick();
        waitFor(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SettingDB db = SettingDB.getInstance(activity);
        // Turning sw_vaktinde_1 off stores vaktinde_sabah as 0, while the matching lead-time flag
        // is still read as 1.
        assertEquals(0, db.getSetting("vaktinde_sabah", 1).getValue_int());
        assertEquals(1, db.getSetting("vaktinde_once_sabah", 0).getValue_int());
        // each lead time is saved under the prayer whose row shows it (imsak 45, sunrise 30 by default)
        assertEquals(45, db.getSetting("imsak", 0).getValue_int());
        assertEquals(30, db.getSetting("gunes", 0).getValue_int());
        // The 15-minute choice made on row 7 must be stored under ikindi.
        assertEquals(15, db.getSetting("ikindi", 0).getValue_int());
        List<Vakit> saved = new Gson().fromJson(db.getSetting("vakitler", null).getValue_str(),
                TypeToken.getParameterized(List.class, Vakit.class).getType());
        Calendar month = Calendar.getInstance();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        month.add(Calendar.MONTH, 1);
        // Calendar.add keeps the day inside the shorter month, so from 31 January it lands in
        // February; days is then e.g. 31 + 28 = 59.
        days += month.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(days, saved.size());
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        Vakit todayRow = null;
        for (Vakit v : saved) {
            if (today.equals(v.getMiladiTarihKisa())) {
                todayRow = v;
            }
        }
        // Today's date must be among the saved rows.
        assertNotNull(todayRow);
        // Same place and method as the preview: the month was asked for the saved coordinates, not swapped ones.
        assertEquals(previewImsak, todayRow.getImsak());
    }
}
