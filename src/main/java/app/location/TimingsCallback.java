/*
 * Receives the prayer-times reply for one pair of coordinates and fills the location setup screen
 * with it. When the reply has a body, it records the calculation method and finds a place name,
 * either from the place picked in search or by reverse geocoding. It stores that result in
 * AppState and shows six prayer times through TimesAdapter. Both outcomes hide the loading overlay
 * first. A reply with no body, or a failed call, changes nothing else.
 */
package app.location;

import android.location.Address;
import android.view.View;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.Time;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimingsResponse;

import geocoding.AddressLookupTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import state.AppState;

public final class TimingsCallback implements Callback {
    public final ContentFragment fragment;
    /**
     * Boxed coordinates from the request; they go to the address lookup and are stored in AppState
     * as text, where a null becomes the string "null".
     */
    public final Double latitude;
    public final Double longitude;

    public TimingsCallback(ContentFragment fragment, Double latitude, Double longitude) {
        super();

        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onResponse(Call call, Response response) {
        AddressLookupTask listAddress = null;
        this.fragment.loadingView.setVisibility(View.GONE);
        if (response.body() != null) {
            // The reply's method name and id replace any earlier choice, so the screen shows the
            // method the server used; the id later becomes AppState.selectedMethodId.
            ContentFragment.lastCityName = ((TimingsResponse) response.body()).getData().getMeta().getMethod().getName();
            ContentFragment.lastDistrictName = String.valueOf(((TimingsResponse) response.body()).getData().getMeta().getMethod().getid());
            ArrayList timings = new ArrayList();
            String locationName = "";
            // On a failed lookup the fallback is shown and only the location fields are skipped
            locationLookup:
            {
                // A non-empty cachedLocation is the name PlaceDetailsHandler stored for a place
                // picked in search; it serves as city, location name and country, and no geocoding
                // runs.
                if (!Objects.equals(ContentFragment.cachedLocation, "") && ContentFragment.cachedLocation != null) {
                    if (ContentFragment.cachedLocation.isEmpty()) {
                        this.fragment.showLocationNotFound();
                        break locationLookup;

                    }

                    AppState.selectedCity = ContentFragment.cachedLocation + "";
                    AppState.selectedLocationName = ContentFragment.cachedLocation + "";
                    locationName = ContentFragment.cachedLocation + "";
                } else {

                    // The lookup runs on its own thread, and join makes this callback wait until
                    // it ends so its addresses can be read right after; an interrupt ends the wait
                    // early, before the lookup may have filled them.
                    Thread thread = new Thread((listAddress = new AddressLookupTask(this.longitude, this.latitude, this.fragment.context)));
                    thread.start();
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    List<Address> addresses = listAddress.addresses;
                    String country;
                    // Only the first address is used, and a null or empty list counts as not
                    // found.
                    if (addresses != null && !addresses.isEmpty()) {
                        StringBuilder city = new StringBuilder();
                        StringBuilder text3b = new StringBuilder();
                        // A part is skipped when it is null, empty or the literal text "null". For
                        // sub-locality Moda, locality Kadikoy, no sub-admin area and admin area
                        // Istanbul, the label becomes "Moda,Kadikoy,Istanbul". Without an admin
                        // area, the label keeps a trailing comma.
                        if (addresses.get(0).getSubLocality() != null && !Objects.equals(addresses.get(0).getSubLocality(), "null") && !addresses.get(0).getSubLocality().isEmpty()) {
                            text3b.append(addresses.get(0).getSubLocality());
                            text3b.append(",");

                        }

                        if (addresses.get(0).getLocality() != null && !Objects.equals(addresses.get(0).getLocality(), "null") && !addresses.get(0).getLocality().isEmpty()) {
                            text3b.append(addresses.get(0).getLocality());
                            text3b.append(",");
                            city.append(addresses.get(0).getLocality());

                        }
                        if (addresses.get(0).getSubAdminArea() != null && !Objects.equals(addresses.get(0).getSubAdminArea(), "null") && !addresses.get(0).getSubAdminArea().isEmpty()) {
                            text3b.append(addresses.get(0).getSubAdminArea());
                            text3b.append(",");

                            // City takes the first present value of locality, sub-admin area and
                            // admin area; the later checks add to it only while it is still empty.
                            if (city.toString() == null || city.toString().isEmpty() || city.toString().equals("null")) {
                                city.append(addresses.get(0).getSubAdminArea());
                            }


                        }
                        if (addresses.get(0).getAdminArea() != null && !Objects.equals(addresses.get(0).getAdminArea(), "null") && !addresses.get(0).getAdminArea().isEmpty()) {
                            text3b.append(addresses.get(0).getAdminArea());
                            if (city.toString() == null || city.toString().isEmpty() || city.toString().equals("null")) {
                                city.append(addresses.get(0).getAdminArea());
                            }
                        }



                        // When none of the four parts is present, the address's feature name
                        // becomes the label.
                        if (text3b.toString().isEmpty()) {
                            text3b.append(addresses.get(0).getFeatureName());
                        }

                        AppState.selectedCity = city.toString();
                        AppState.selectedLocationName = text3b.toString();
                        country = addresses.get(0).getCountryName();
                    } else {
                        this.fragment.showLocationNotFound();
                        break locationLookup;
                    }
                    // In this branch the country name, not the city, is shown as the main name and
                    // stored as selectedCountry.
                    locationName = country;
                }

                // Reached only when a name was found; the not-found paths leave these AppState
                // fields as they were.
                AppState.selectedCountry = locationName;
                AppState.latitude = String.valueOf(this.latitude);
                AppState.longitude = String.valueOf(this.longitude);
                AppState.selectedMethodId = ContentFragment.lastDistrictName;
                this.fragment.cityNameView.setText(AppState.selectedCountry);
                this.fragment.districtNameView.setText(AppState.selectedLocationName);
            }

            // The six times are listed whether or not a place was found, in the order fajr,
            // sunrise, dhuhr, asr, maghrib and isha, each with an icon and a localized label.
            timings.add(new Time(R.drawable.ayeni10, this.fragment.getString(R.string.imsak), ((TimingsResponse) response.body()).getData().getTimings().getFajr()));
            timings.add(new Time(R.drawable.ayeni9, this.fragment.getString(R.string.gunes_0), ((TimingsResponse) response.body()).getData().getTimings().getSunrise()));
            timings.add(new Time(R.drawable.ayeni9, this.fragment.getString(R.string.ogle), ((TimingsResponse) response.body()).getData().getTimings().getDhuhr()));
            timings.add(new Time(R.drawable.ayeni10, this.fragment.getString(R.string.ikindi), ((TimingsResponse) response.body()).getData().getTimings().getasr()));
            timings.add(new Time(R.drawable.ayeni12, this.fragment.getString(R.string.aksam), ((TimingsResponse) response.body()).getData().getTimings().getMaghrib()));
            timings.add(new Time(R.drawable.ayeni57, this.fragment.getString(R.string.yatsi), ((TimingsResponse) response.body()).getData().getTimings().getIsha()));


            this.fragment.selectedMethodView.setText(ContentFragment.lastCityName);

            this.fragment.timesRecycler.setAdapter(new TimesAdapter(this.fragment.getActivity(), timings));
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Only the overlay is hidden; no message is shown, and any times already listed stay on
        // screen.
        this.fragment.loadingView.setVisibility(View.GONE);

    }

}
