/*
 * Lets the user search for a place by name and pick one of the suggestions. Each keystroke goes
 * through PlaceAutocompleteAdapter's filter, which fills the adapter's prediction list, and that
 * one adapter feeds both the results ListView and the text field. A tap on a result goes to
 * PredictionClickListener, which fetches the place details. The back arrow navigates with
 * NavigationClickListener code 5. If the Places SDK is not yet initialised and AppState.apiToken
 * is set, it is initialised here with that token.
 */
package app.location;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.quran.ui.NavigationClickListener;

import state.AppState;

public class LocationSearchFragment extends Fragment {
    public  PlaceAutocompleteAdapter adapter;
    public PlacesClient placesClient;
    public ListView resultsList;
    public AutoCompleteTextView searchInput;
    /**
     * Created with the fragment, but onItemClick reads adapter and placesClient from this
     * fragment, so both must be set in onCreateView before a tap can arrive.
     */
    public final PredictionClickListener itemClickListener = new PredictionClickListener(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_searchj_location, container, false);


        View ivBack = view.findViewById(R.id.iv_back_l);
        ivBack.setOnClickListener(new NavigationClickListener(this, 5));

        ListView listView = view.findViewById(R.id.response);

        resultsList = listView;
        AutoCompleteTextView autoCompleteView = view.findViewById(R.id.auto);

        searchInput = autoCompleteView;

        // Places.initialize is needed once per process, so later visits to this screen skip it and
        // reuse the initialised SDK.
        if (!Places.isInitialized()) {
            if(AppState.apiToken!=null) {
                Places.initialize(getActivity(), AppState.apiToken);

            }
        }
        this.placesClient = Places.createClient(getActivity());


        // A threshold of 300 characters keeps the text field's own dropdown closed in practice, so
        // the suggestions show in the ListView below instead.
        searchInput.setThreshold(300);
        adapter = new PlaceAutocompleteAdapter(this.requireContext(), placesClient);
        resultsList.setAdapter(adapter);
        resultsList.setOnItemClickListener(itemClickListener);
        searchInput.setAdapter(adapter);
        // Each text change queries the predictions through the adapter's filter.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        searchInput.addTextChangedListener(textWatcher);
        return view;
    }
}
