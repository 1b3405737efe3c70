/*
 * Handles the reply to the city-list request in the automatic location chain. It parses the JSON
 * body into the fragment's cities list and looks for the city whose name equals the device
 * address's admin area, upper-cased with the fragment's Turkish locale. On a match it stores the
 * city name and code in AppState, shows the name, and queues the town-list request, with
 * TownResponseHandler kind 2 as listener and CountryResponseHandler kind 0 as error listener. It
 * reads and writes the fragment's public fields, so it relies on LocationSelectFragment having
 * built its view and progress dialog first.
 */
package location.setup;

import com.android.volley.toolbox.StringRequest;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.City;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import java.util.List;
import state.AppState;
import app.ui.AppResources;
import requests.RequestQueues;

/**
 * One instance serves as both the success and the error listener of a single string request.
 */
public final class CityResponseHandler implements Response.ErrorListener, Response.Listener {
    public final LocationSelectFragment fragment;

    public CityResponseHandler(LocationSelectFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are ignored here.
    }

    @Override
    public void onResponse(Object o) {
        // The raw Volley Listener delivers an Object, so this cast relies on the request being a
        // StringRequest.
        String response = (String) o;

        // A null cities list means the list is not loaded yet. Once a list has been parsed, a
        // later reply only dismisses the dialog, and an empty body does the same.
        if (fragment.cities == null && !response.equals("")) {
            // The body arrives as ISO-8859-1 text; re-decode it as UTF-8.
            try {
                byte b[] = response.getBytes("ISO-8859-1");
                response = new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If decoding fails, the dialog is dismissed, but parsing still goes on with the
                // undecoded text.
                fragment.progressDialog.dismiss();
                e.printStackTrace();
            }
            // TypeToken builds the generic List<City> type, so that Gson creates City elements
            // rather than generic maps.
            Type type = TypeToken.getParameterized(List.class, City.class).getType();
            try {
                fragment.cities = new Gson().fromJson(response, type);
            } catch (JsonParseException e) {
                fragment.progressDialog.dismiss();
                return;
            }
            // Each city is compared in turn, and every non-matching entry dismisses the dialog.
            // With more than one city in the list, the dialog is therefore closed before the town
            // reply arrives.
            for (City city : fragment.cities) {
                if (AppState.address != null) {

                    // Under the Turkish locale a lowercase i becomes dotted İ, so "izmir" turns
                    // into "İZMİR" and not "IZMIR". The exact equals only matches list names
                    // written in that form.
                    if (city.getSehirAdi().equals(AppState.address.getAdminArea().toUpperCase(fragment.turkishLocale))) {
                        fragment.cityText.setText(city.getSehirAdi());
                        AppState.cityName = city.getSehirAdi();
                        AppState.cityCode = city.getSehirID();
                        // The town-list URL is the api_city string with the city ID appended.
                        String url = AppResources.get(fragment.rootView.getContext()).getString(R.string.api_city) + city.getSehirID();
                        RequestQueues.getInstance(fragment.rootView.getContext(), null).add(new StringRequest(url, new TownResponseHandler(fragment,2), new CountryResponseHandler(fragment, 0)));
                    } else {
                        fragment.progressDialog.dismiss();
                    }
                } else {
                    fragment.progressDialog.dismiss();
                }


            }
        } else {
            fragment.progressDialog.dismiss();
        }
    }
}
