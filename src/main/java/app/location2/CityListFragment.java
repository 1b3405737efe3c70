/*
 * Full-screen dialog that lists the cities of one country, whose code is given at construction.
 * onCreateView inflates the layout, keeps the ListView and starts a mode 1 LocationTask for the
 * api_country string plus the country code. A tap stores the chosen city in AppState and starts a
 * mode 2 RequestTask for the api_city string plus that city's id.
 */
package app.location2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.City;

import app.ui.AppResources;

import java.util.ArrayList;
import java.util.List;

import location.setup.LocationSelectFragment;
import location.setup.LocationTask;

import state.AppState;

public class CityListFragment extends DialogFragment {
    public LocationSelectFragment callback;
    public final ArrayList countryNames = new ArrayList();
    public final ArrayList cityNames = new ArrayList();
    public String countryCode;
    public List cityList = null;
    public List countryList = null;
    public ListView listView;
    public View view;

    /**
     * Empty constructor the fragment framework needs to recreate the dialog; callback and
     * countryCode then stay null.
     */
    public CityListFragment() {
    }

    public CityListFragment(LocationSelectFragment callback, String countryCode) {
        this.callback = callback;
        this.countryCode = countryCode;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_manuel_city, viewGroup, false);
        ListView listView = (ListView) this.view.findViewById(R.id.lv_country);
        this.listView = listView;
        // The request is sent each time onCreateView runs, before the click listener is attached.
        new LocationTask(this, this.view.getContext(), 1).execute(new String[]{AppResources.from(this.view.getContext()).getString(R.string.api_country) + this.countryCode});
        // A tapped city becomes the selection; its towns are requested with the row position.
        this.listView.setOnItemClickListener((parent, row, position, id) -> {
            // cityList must be non-null and in the same order as the rows for position to pick the
            // tapped city.
            City city = (City) this.cityList.get(position);
            AppState.cityName = city.getSehirAdi();
            AppState.cityCode = city.getSehirID();
            // The row position goes in as the task's third argument, which RequestTask stores as
            // timeoutSeconds.
            new RequestTask(this, this.view.getContext(), position, 2).execute(new String[]{AppResources.from(this.view.getContext()).getString(R.string.api_city) + city.getSehirID()});
        });
        return this.view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions; this is
        // done in onStart because the dialog's window exists by then.
        getDialog().getWindow().setLayout(-1, -1);
    }
}
