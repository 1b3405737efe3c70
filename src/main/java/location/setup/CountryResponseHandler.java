/*
 * Handles the reply to the country-list request that LocationSelectFragment sends when a device
 * address is known. It is also used only as an error listener for the later city and town
 * requests. A reply is parsed into the fragment's countries list, and the address's country name
 * is upper-cased, stripped of accents and compared with each country's name. The matching
 * country's name and code go into AppState and the text view, and the city-list request is queued
 * with CityResponseHandler as listener. The kind given at construction only selects an
 * onErrorResponse branch.
 */
package location.setup;

import com.android.volley.toolbox.StringRequest;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.Country;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.Normalizer;
import java.util.regex.Pattern;

import com.google.gson.reflect.TypeToken;
import java.util.List;
import state.AppState;
import app.ui.AppResources;
import requests.RequestQueues;

public final class CountryResponseHandler implements Response.ErrorListener, Response.Listener {
    public final LocationSelectFragment fragment;
    public final int kind;

    public CountryResponseHandler(LocationSelectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both branches dismiss the progress dialog, so a failure at any step that uses this class
        // as error listener closes it.
        switch (this.kind) {
            case 0:
                fragment.progressDialog.dismiss();
                break;
            default:
                fragment.progressDialog.dismiss();
                break;
        }
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;

        // The list is parsed only while countries is still null. A reply that comes after that, or
        // one with an empty body, only dismisses the dialog.
        if (fragment.countries == null && !response.equals("")) {
            // The body arrives as ISO-8859-1 text; re-decode it as UTF-8.
            try {
                byte b[] = response.getBytes("ISO-8859-1");
                response = new String(b, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If decoding fails, the dialog closes but the original text is still handed to
                // Gson below.
                fragment.progressDialog.dismiss();
                e.printStackTrace();
            }
            Type type = TypeToken.getParameterized(List.class, Country.class).getType();
            try {
                fragment.countries = new Gson().fromJson(response, type);
            } catch (JsonParseException e) {
                fragment.progressDialog.dismiss();
                return;
            }
            for (Country country : fragment.countries) {
                if (AppState.address != null) {
                    // For example, "Türkiye" upper-cased with the default locale gives "TÜRKIYE".
                    // NFD then splits Ü into U plus a combining diaeresis, the pattern removes
                    // that mark, and the value compared is "TURKIYE". Country names in the list
                    // must be plain upper-case letters in this form to match.
                    String upperStrings = Normalizer.normalize(AppState.address.getCountryName().toUpperCase(), Normalizer.Form.NFD);
                    Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
                    String strAddress = pattern.matcher(upperStrings).replaceAll("");

                    if (country.getUlkeAdi().equals(strAddress)) {
                        fragment.countryText.setText(country.getUlkeAdi());
                        AppState.countryName = country.getUlkeAdi();
                        AppState.countryCode = country.getUlkeID();
                        // The city-list URL is api_country plus the country ID. Its reply goes to
                        // CityResponseHandler, and its errors go to a kind 2 instance of this
                        // class.
                        String url = AppResources.get(fragment.rootView.getContext()).getString(R.string.api_country) + country.getUlkeID();
                        RequestQueues.getInstance(fragment.rootView.getContext(), null).add(new StringRequest(url, new CityResponseHandler(fragment), new CountryResponseHandler(fragment, 2)));
                    } else {
                        // Every non-matching country dismisses the dialog. With more than one
                        // country in the list, it is therefore closed during this loop, before the
                        // city and town replies arrive.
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
