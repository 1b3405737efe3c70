/*
 * Turns a tap on a place suggestion into a Places details fetch. The tapped position indexes the
 * search fragment's adapter predictions, and the prediction's place id builds a request for id,
 * name, address, coordinates and viewport. Success goes to PlaceDetailsHandler and failure to
 * CountryResponseListener, and both are given this listener.
 */
package app.location;

import android.view.View;
import android.widget.AdapterView;

import app.location2.CountryResponseListener;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;

import java.util.Arrays;
import java.util.List;

public final class PredictionClickListener implements AdapterView.OnItemClickListener {
    /**
     * PlaceDetailsHandler reaches this fragment's fragment manager through this field so it can
     * change screens after the fetch.
     */
    public final LocationSearchFragment owner;

    public PredictionClickListener(LocationSearchFragment fragment) {
        super();

        this.owner = fragment;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        LocationSearchFragment fragment = this.owner;
        FetchPlaceRequest fetchPlaceRequest = null;

        try {
            AutocompletePrediction prediction = (AutocompletePrediction) fragment.adapter.predictions.get(position);
            String placeId = prediction
                    != null ?
                    prediction.getPlaceId() : null;

            List placeFields
                    = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                    Place.Field.LAT_LNG, Place.Field.VIEWPORT);

            // Without a place id no request is built, and the tap is ignored without any message.
            if (placeId != null) {
                fetchPlaceRequest = FetchPlaceRequest.builder(placeId, placeFields).build();

            }

            if (fetchPlaceRequest != null) {
                fragment.placesClient.fetchPlace(fetchPlaceRequest)
                        .addOnSuccessListener(new PlaceDetailsHandler((Object)this))
                        .addOnFailureListener(new CountryResponseListener(this));
            }
        } catch (Exception e) {
            // Any exception, such as a position outside the current predictions list, is printed
            // and the tap is dropped.
            e.printStackTrace();
        }
    }


}
