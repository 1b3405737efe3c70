/*
 * Full-screen dialog that lists countries and, on a tap, starts loading that country's cities.
 * onCreateView starts a mode 2 LocationTask with no URL. CountryResponseListener, given a
 * LocationTask whose target is this fragment, fills countries and countryNames and sets the list
 * adapter. A tap stores the country in AppState and starts a mode 0 RequestTask. CityDialogHandler
 * writes that response into cities, cityNames and pendingNames of this same fragment.
 */
package app.location2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.Country;

import app.ui.AppResources;

import java.util.ArrayList;
import java.util.List;

import location.setup.LocationSelectFragment;
import location.setup.LocationTask;

import state.AppState;

public class CountryListFragment extends DialogFragment {
    public LocationSelectFragment callback;
    /**
     * Built by CountryResponseListener with one name per country, in the same order as countries.
     */
    public final ArrayList countryNames = new ArrayList();
    /**
     * Filled by CityDialogHandler with one name per parsed city.
     */
    public final ArrayList cityNames = new ArrayList();
    /**
     * Cleared by CityDialogHandler when a city response holds no usable entry.
     */
    public final ArrayList pendingNames = new ArrayList();
    /**
     * The adapter rows come from countryNames, which follow this list's order, so a row position
     * indexes straight into it.
     */
    public List countries = null;
    public List cities = null;
    public List selected = null;
    public ListView listView;
    public View view;

    public CountryListFragment() {
    }

    public CountryListFragment(LocationSelectFragment callback) {
        this.callback = callback;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_manuel_country, viewGroup, false);
        ListView listView = (ListView) this.view.findViewById(R.id.lv_country);
        this.listView = listView;
        // Unlike CityListFragment, no URL is passed; the task gets an empty Void array.
        new LocationTask(this, this.view.getContext(), 2).execute(new Void[0]);
        // A tapped country becomes the selection; its cities are requested with the row position.
        this.listView.setOnItemClickListener((parent, row, position, id) -> {
            Country country = (Country) this.countries.get(position);
            AppState.countryName = country.getUlkeAdi();
            AppState.countryCode = country.getUlkeID();
            // The row position is the task's third argument, and CityDialogHandler forwards it to
            // the chained request.
            new RequestTask(this, this.view.getContext(), position, 0).execute(new String[]{AppResources.from(this.view.getContext()).getString(R.string.api_country) + country.getUlkeID()});
        });
        return this.view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // -1 is MATCH_PARENT for both width and height.
        getDialog().getWindow().setLayout(-1, -1);
    }
}
