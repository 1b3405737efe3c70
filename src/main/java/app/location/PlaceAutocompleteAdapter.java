/*
 * Supplies place suggestions from the Google Places SDK to a list or an autocomplete field.
 * fetchPredictions sends the typed text as an autocomplete request limited to regions. When that
 * task succeeds with a result, it swaps in the returned predictions and notifies the views.
 * getCount, getItem and getView all read that predictions list instead of the ArrayAdapter's own
 * storage, which stays empty. Filtering is handed to a PlacesFilter built around this adapter.
 */
package app.location;

import android.content.Context;
import android.text.style.CharacterStyle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

import filter.PlacesFilter;

public final class PlaceAutocompleteAdapter extends ArrayAdapter implements Filterable {
    public final PlacesClient placesClient;
    /**
     * Starts empty, so getCount returns 0 before the first reply; each successful request replaces
     * it as a whole rather than editing it in place.
     */
    public List predictions;

    public PlaceAutocompleteAdapter(Context context, PlacesClient placesClient) {
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        this.predictions = new ArrayList<>();
        this.placesClient = placesClient;
    }

    public final void fetchPredictions(CharSequence constraint) {
        FindAutocompletePredictionsRequest.Builder requestBuilder = FindAutocompletePredictionsRequest.builder()
                .setQuery(constraint.toString())
                .setSessionToken(AutocompleteSessionToken.newInstance())
                .setTypeFilter(TypeFilter.REGIONS);

        Task<FindAutocompletePredictionsResponse> predictionTask
                = this.placesClient.findAutocompletePredictions(requestBuilder.build());

        // A failed or null result leaves the adapter unchanged.
        predictionTask.addOnCompleteListener((OnCompleteListener<FindAutocompletePredictionsResponse>) task -> {
                if (predictionTask.isSuccessful() && predictionTask.getResult() != null) {
                    FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = (FindAutocompletePredictionsResponse) predictionTask.getResult();
                    PlaceAutocompleteAdapter placeAutocompleteAdapter = this;
                    placeAutocompleteAdapter.predictions = findAutocompletePredictionsResponse.getAutocompletePredictions();
                    placeAutocompleteAdapter.notifyDataSetChanged();
                }
        });
    }

    public int getCount() {
        return this.predictions.size();
    }

    public Filter getFilter() {
        // A new filter object is built on every call, so no filter state carries over from one
        // query to the next.
        return new PlacesFilter(this);
    }

    public Object getItem(int position) {
        return (AutocompletePrediction) this.predictions.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class first fills text1 from getItem; both lines are then overwritten with the
        // prediction's primary and secondary text, and the null CharacterStyle adds no
        // highlighting.
        View view = super.getView(position, convertView, parent);
        AutocompletePrediction prediction = (AutocompletePrediction) this.predictions.get(position);
        TextView primaryTextView = (TextView) view.findViewById(android.R.id.text1);
        TextView secondaryTextView = (TextView) view.findViewById(android.R.id.text2);
        if (prediction != null) {
            primaryTextView.setText(prediction.getPrimaryText((CharacterStyle) null));
            secondaryTextView.setText(prediction.getSecondaryText((CharacterStyle) null));
        }

        return view;
    }
}
