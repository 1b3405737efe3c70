/*
 * Turns a JSON country list into the rows of a CountryListFragment, reached through the
 * LocationTask passed as target. onResponse re-decodes and parses the body, then rebuilds
 * countryNames. While the fragment is attached to an activity, it installs a ChildListAdapter over
 * those names. As an error or failure listener, it only drops or prints the problem.
 */
package app.location2;

import com.google.android.gms.tasks.OnFailureListener;
import com.lanrevio.ezanvaktipro.entity.Country;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.content.ui.ChildListAdapter;

import com.google.gson.reflect.TypeToken;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import location.setup.LocationTask;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Volley error listener, Places failure listener and, with a LocationTask target, the listener of
 * the country list.
 */
public final class CountryResponseListener implements Response.ErrorListener, Response.Listener, OnFailureListener {
    public final Object target;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        exc.printStackTrace();
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        String body = (String) response;
        Object task = this.target;
        // An empty body leaves countries and the list untouched.
        if (body.equals("")) {
            return;
        }
        try {
            // target must be a LocationTask whose target is a CountryListFragment; otherwise this
            // cast throws.
            CountryListFragment dialogFragment = (CountryListFragment) ((LocationTask) task).target;
            // The text arrives decoded as ISO-8859-1; re-decode its bytes as UTF-8.
            dialogFragment.countries = (List) new Gson().fromJson(new String(body.getBytes("ISO-8859-1"), "UTF-8"), TypeToken.getParameterized(List.class, Country.class).getType());
        } catch (UnsupportedEncodingException e) {
            // countries keeps its earlier value and the code below runs with it.
            e.printStackTrace();
        } catch (JsonParseException e) {
            // After a parse error, execution falls through with countries null, so the check below
            // clears cityNames and returns.
            e.printStackTrace();
            ((CountryListFragment) ((LocationTask) task).target).countries = null;
        }
        LocationTask locationTask = (LocationTask) task;
        CountryListFragment fragment = (CountryListFragment) locationTask.target;
        // Cleared first, so repeated responses rebuild the names rather than append to them.
        fragment.countryNames.clear();
        List list = fragment.countries;
        // With no data, an empty array or a nameless first country, cityNames is cleared and the
        // adapter already on the list stays as it was.
        if (list == null || list.size() <= 0 || ((Country) fragment.countries.get(0)).getUlkeAdi() == null) {
            fragment.cityNames.clear();
            return;
        }
        for (Country country : (List<Country>) fragment.countries) {
            fragment.countryNames.add(country.getUlkeAdi());
        }
        // A detached fragment has no activity, so the adapter is skipped, though the names are
        // still stored.
        if (fragment.getActivity() != null) {
            ChildListAdapter adapter = new ChildListAdapter(fragment.getActivity(), fragment.countryNames, 4);
            fragment.listView.setAdapter(adapter);
        }
    }

    public CountryResponseListener(Object obj) {
        this.target = obj;
    }
}
