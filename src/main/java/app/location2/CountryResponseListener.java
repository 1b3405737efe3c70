package app.location2;

import com.google.android.gms.tasks.OnFailureListener;
import com.lanrevio.ezanvaktipro.entity.Country;

import encoding.Encoder;

import flow.Lookup;

import com.google.gson.Gson;

import app.content.ui.ChildListAdapter;

import query.Query;

import com.google.gson.reflect.TypeToken;

import remote.ErrorListener;
import remote.ResponseListener;
import remote.VolleyError;

import location.setup.LocationTask;

import trace.Trace;

import transport.RequestWriter;
import transport.Session;

import wire.Outgoing;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;

/**
 * Role follows the constructor argument: target is a Session, Lookup or LocationTask for the
 * matching method, or an empty LinkedHashSet from the no-argument constructor, and each method
 * casts it accordingly.
 */
public final class CountryResponseListener implements ErrorListener, ResponseListener, OnFailureListener, Lookup {
    public final Object target;

    public CountryResponseListener() {
        this.target = new LinkedHashSet<>();
    }

    @Override // remote.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
    }

    public final void sendRequest(Outgoing request, byte[] payload) {
        Trace.begin();
        try {
            // The request path is the descriptor's full name after a leading slash.
            String str = "/" + ((Session) this.target).descriptor.fullName;
            if (payload != null) {
                // The payload travels base64-encoded in the query string.
                ((Session) this.target).hasQueryPayload = true;
                str = str + "?" + Encoder.DEFAULT.encode(payload);
            }
            // Headers are written under the session state's lock so concurrent writers cannot
            // interleave.
            synchronized (((Session) this.target).state.lock) {
                RequestWriter.writeHeaders(((Session) this.target).state, request, str);
            }
        } catch (Throwable error) {
            // Trace cleanup runs on failure too; a failure there is attached to the original error
            // rather than replacing it.
            try {
                Trace.current.getClass();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
        Trace.current.getClass();
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        exc.printStackTrace();
    }

    @Override // flow.Lookup
    public final Object apply(Object obj) {
        return Optional.ofNullable(((Lookup) this.target).apply((Query) obj));
    }

    @Override // remote.ResponseListener
    public final void onResponse(Object response) {
        String body = (String) response;
        Object task = this.target;
        // An empty body keeps the previous countries list and adapter.
        if (body.equals("")) {
            return;
        }
        try {
            CountryListFragment dialogFragment = (CountryListFragment) ((LocationTask) task).target;
            // The text arrives decoded as ISO-8859-1; re-decode its bytes as UTF-8.
            dialogFragment.countries = (List) new Gson().fromJson(new String(body.getBytes("ISO-8859-1"), "UTF-8"), TypeToken.getParameterized(List.class, Country.class).getType());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LocationTask locationTask = (LocationTask) task;
        CountryListFragment fragment = (CountryListFragment) locationTask.target;
        fragment.countryNames.clear();
        List list = fragment.countries;
        // When no usable country arrives, the stale city names are cleared too, so no city list
        // outlives its country list.
        if (list == null || list.size() <= 0 || ((Country) fragment.countries.get(0)).getUlkeAdi() == null) {
            fragment.cityNames.clear();
            return;
        }
        for (Country country : (List<Country>) fragment.countries) {
            fragment.countryNames.add(country.getUlkeAdi());
        }
        // The response can arrive after the fragment detached; without an activity there is no
        // context for the adapter, so the names are kept but not shown.
        if (fragment.getActivity() != null) {
            ChildListAdapter adapter = new ChildListAdapter(fragment.getActivity(), fragment.countryNames, 4);
            fragment.listView.setAdapter(adapter);
        }
    }

    public CountryResponseListener(Object obj) {
        this.target = obj;
    }
}
