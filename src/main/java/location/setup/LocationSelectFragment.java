/*
 * Screen of the location setup that shows the chosen country and city and a list of towns, and
 * holds the shared state that the handlers in this package fill in. When AppState.address is set,
 * creating the view opens a progress dialog and starts a chain of requests: the country reply goes
 * to CountryResponseHandler, which requests the cities, whose handler requests the towns. Each
 * handler writes its parsed list into public fields here and its match into AppState. Without an
 * address, the screen only shows the names already in AppState. The four buttons use
 * NavigationClickListener kinds 0 to 3 for back, next, country picking and city picking.
 */
package location.setup;

import util.Formatter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.City;
import com.lanrevio.ezanvaktipro.entity.Country;
import com.lanrevio.ezanvaktipro.entity.Town;

import app.location2.CityListFragment;
import app.location2.CountryListFragment;
import app.ui.AppResources;
import requests.RequestQueues;
import state.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocationSelectFragment extends Fragment {
    public TextView cityText;
    public TextView countryText;
    /**
     * The city and town handlers upper-case address names with this locale, where Turkish rules
     * map i to dotted İ.
     */
    public final Locale turkishLocale;
    public ListView townList;
    public CountryListFragment manualCountryFragment;
    public CityListFragment manualCityFragment;
    /**
     * Starts as an empty list. TownResponseHandler kind 0 replaces it with the parsed Vakit list.
     */
    public List<Vakit> vakitList;
    public List<Town> towns;
    public List<City> cities;
    /**
     * This dialog is created only in onCreateView when an address is known. The handlers call
     * dismiss on it, so they rely on that branch having run.
     */
    public ProgressDialog progressDialog;
    public View rootView;
    /**
     * Comes from the one-argument constructor, or from onAttach if it is still null.
     * TownResponseHandler finishes this activity after saving the times, and
     * NavigationClickListener passes it to HostFragment.
     */
    public Activity hostActivity;
    public List<Country> countries;

    public LocationSelectFragment() {
        // Fragment recreation requires a public no-argument constructor. In that case the host
        // activity is filled in later by onAttach.
        this(null);
    }

    public LocationSelectFragment(Activity activity) {
        // A null countries, cities or towns list is the "not loaded" marker that the handlers
        // check before parsing a reply. Nothing in this class resets them.
        this.countries = null;
        this.cities = null;
        this.towns = null;
        this.turkishLocale = new Locale("tr", "TR");
        this.vakitList = new ArrayList();

        hostActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity passed to the constructor takes priority over the attach context.
        if (hostActivity == null && context instanceof Activity) hostActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_new_konum_end, container, false);
        countryText = (TextView) rootView.findViewById(R.id.tv_country);
        cityText = (TextView) rootView.findViewById(R.id.tv_city);
        townList = (ListView) rootView.findViewById(R.id.lv_towns);
        ImageView backBtn = (ImageView) rootView.findViewById(R.id.iv_back_l);
        Button nextBtn = (Button) rootView.findViewById(R.id.iv_back_r);
        ImageView countryBtn = (ImageView) rootView.findViewById(R.id.iv_country);
        ImageView cityBtn = (ImageView) rootView.findViewById(R.id.iv_city);

        backBtn.setOnClickListener(new NavigationClickListener(this, 0));
        nextBtn.setOnClickListener(new NavigationClickListener(this, 1));

        if (AppState.address != null) {
            progressDialog = new ProgressDialog(rootView.getContext());
            progressDialog.setTitle(AppResources.get(rootView.getContext()).getString(R.string.app_name));
            progressDialog.setMessage(getResources().getText(R.string.app_dialog_message_search_location));
            if (getActivity() != null)
                progressDialog.setIcon(getActivity().getResources().getDrawable(R.drawable.main_icon));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // The chain starts with the api_countries URL. A failure goes to TownResponseHandler
            // kind 1, whose onErrorResponse only dismisses the dialog.
            RequestQueues.getInstance(rootView.getContext(), null).add(new StringRequest(Formatter.getString(rootView, R.string.api_countries), new CountryResponseHandler(this, 1), new TownResponseHandler(this, 1)));
        } else {
            // Without an address, no request is made and no progress dialog is created; the labels
            // show the names AppState already holds.
            countryText.setText(AppState.countryName);
            cityText.setText(AppState.cityName);
        }

        countryBtn.setOnClickListener(new NavigationClickListener(this,2));
        cityBtn.setOnClickListener(new NavigationClickListener(this,3));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
