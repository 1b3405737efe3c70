package app.location2;

import android.app.AlertDialog;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.City;

import helpers.FragmentHelper;
import config.RequestConfig;

import flow.Emitter;
import flow.EmitterCallback;
import flow.Starter;
import flow.Subscription;

import format.Formatter;

import com.google.gson.Gson;

import app.ui.AppResources;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import modes.ViewModeUtils;

import params.ParamHolder;

import policy.TimeoutPolicy;

import com.google.gson.reflect.TypeToken;

import remote.ErrorListener;
import remote.ResponseListener;
import remote.VolleyError;

import state.AppState;

import timing.Durations;

import transport.Endpoint;

import app.ui.zikir.ZikirActionListener;
import app.ui.zikir.ZikirmatikFragment;

/**
 * One class plays several roles chosen by the constructor: kind decides what source holds (a
 * String array for 8, a TimeoutPolicy for 9, an Endpoint for 7, a RequestTask or
 * ZikirmatikFragment otherwise), and each method casts source to the type its role needs.
 */
public final class CityDialogHandler implements ResponseListener, ErrorListener, PopupMenu.OnMenuItemClickListener, RequestConfig, Starter {
    // Selects the role of this instance; kind 8 holds alternating names and values.
    public int kind;
    public final Object source;

    @Override // remote.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
    }

    @Override // config.RequestConfig
    public final int getPort() {
        Endpoint endpoint = (Endpoint) this.source;
        // Ordinal 0 maps to port 443 and ordinal 1 to port 80; any other protocol is a programming
        // error and fails loudly.
        int i = ViewModeUtils.ordinal(endpoint.protocol);
        if (i == 0) {
            return 443;
        }
        if (i != 1) {
            throw new AssertionError(FragmentHelper.nameOf(endpoint.protocol).concat(" not handled"));
        }
        return 80;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 8:
                StringBuilder builder = new StringBuilder();
                // An odd-length array drops its last name, since the pair count rounds down; for 5
                // entries only 2 lines are printed.
                int count = getPairCount();
                for (int i = 0; i < count; i++) {
                    int keyIdx = i * 2;
                    // The bounds checks print "null" instead of throwing; with the rounded-down
                    // pair count both indexes always fall inside the array.
                    builder.append(keyIdx >= 0 && keyIdx < ((String[]) this.source).length ? ((String[]) this.source)[keyIdx] : null);
                    builder.append(": ");
                    int valueIdx = keyIdx + 1;
                    builder.append(valueIdx >= 0 && valueIdx < ((String[]) this.source).length ? ((String[]) this.source)[valueIdx] : null);
                    builder.append("\n");
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    @Override // config.RequestConfig
    public final Type getType() {
        return (Type) this.source;
    }

    @Override // remote.ResponseListener
    public final void onResponse(Object response) {
        String body = (String) response;
        Object task = this.source;
        // An empty body leaves the fragment's lists untouched.
        if (body.equals("")) {
            return;
        }
        try {
            CountryListFragment countryListFragment = (CountryListFragment) ((RequestTask) task).fragment;
            // The text arrives decoded as ISO-8859-1; re-decode its bytes as UTF-8.
            countryListFragment.cities = (List) new Gson().fromJson(new String(body.getBytes("ISO-8859-1"), "UTF-8"), TypeToken.getParameterized(List.class, City.class).getType());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestTask requestTask = (RequestTask) task;
        CountryListFragment fragment = (CountryListFragment) requestTask.fragment;
        fragment.cityNames.clear();
        List list = fragment.cities;
        // A missing, empty or nameless first city clears the pending names and ends the chain
        // without a follow-up request.
        if (list == null || list.size() <= 0 || ((City) fragment.cities.get(0)).getSehirAdi() == null) {
            fragment.pendingNames.clear();
            return;
        }
        for (City it : (List<City>) fragment.cities) {
            fragment.cityNames.add(it.getSehirAdi());
        }
        // The first city becomes the current selection in shared app state before its detail
        // request goes out.
        AppState.cityName = ((City) fragment.cities.get(0)).getSehirAdi();
        AppState.cityId = ((City) fragment.cities.get(0)).getSehirID();
        // Mode 1 asks for the first city's data by appending its id to the city endpoint; the
        // timeout and context carry over from this task.
        new RequestTask(fragment, requestTask.context, requestTask.timeoutSeconds, 1).execute(new String[]{AppResources.from(fragment.view.getContext()).getString(R.string.api_city) + ((City) fragment.cities.get(0)).getSehirID()});
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        Object obj = this.source;
        AlertDialog.Builder builder = null;
        ZikirActionListener listener = null;
        String str = null;
        // Both menu items open a yes/no confirmation; ZikirActionListener codes 0 and 1 belong to
        // item_1 and codes 2 and 3 to item_2, so those numbers must stay paired with their dialog.
        if (id == R.id.item_1) {
            builder = new AlertDialog.Builder(((ZikirmatikFragment) obj).rootView.getContext(), R.style.AlertDialogTheme);
            builder.setTitle(AppResources.from(((ZikirmatikFragment) obj).rootView.getContext()).getString(R.string.app_name));
            builder.setMessage(AppResources.from(((ZikirmatikFragment) obj).rootView.getContext()).getString(R.string.diaol_7));
            builder.setIcon(R.drawable.logo);
            builder.setPositiveButton(Formatter.getString(((ZikirmatikFragment) obj).rootView, R.string.yes), new ZikirActionListener(this, 0));
            str = Formatter.getString(((ZikirmatikFragment) obj).rootView, R.string.no);
            listener = new ZikirActionListener(this, 1);
        } else if (id == R.id.item_2) {
            builder = new AlertDialog.Builder(((ZikirmatikFragment) obj).rootView.getContext(), R.style.AlertDialogTheme);
            builder.setTitle(AppResources.from(((ZikirmatikFragment) obj).rootView.getContext()).getString(R.string.app_name));
            builder.setMessage(AppResources.from(((ZikirmatikFragment) obj).rootView.getContext()).getString(R.string.diaol_8));
            builder.setIcon(R.drawable.logo);
            builder.setPositiveButton(Formatter.getString(((ZikirmatikFragment) obj).rootView, R.string.yes), new ZikirActionListener(this, 2));
            str = Formatter.getString(((ZikirmatikFragment) obj).rootView, R.string.no);
            listener = new ZikirActionListener(this, 3);
        } else {
            // Other menu ids are still reported as handled, so no other listener sees them.
            return true;
        }
        builder.setNegativeButton(str, listener);
        builder.show();
        return true;
    }

    @Override // flow.Starter
    public final Object start(Emitter emitter) {
        Subscription subscription = new Subscription(emitter);
        emitter.register(new EmitterCallback(1, this, subscription));
        return subscription;
    }

    public CityDialogHandler(ParamHolder params) {
        this.kind = 8;
        ArrayList arrayList = params.entries;
        // The entries are copied into an array, so later changes to params.entries do not reach
        // this handler.
        this.source = (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    public CityDialogHandler(ParamHolder params, int i) {
        // The int argument is ignored; this behaves exactly like the one-argument constructor.
        this(params);
    }

    public final int getPairCount() {
        return ((String[]) this.source).length / 2;
    }

    public CityDialogHandler(TimeoutPolicy timeoutPolicy) {
        this.kind = 9;
        this.source = timeoutPolicy;
    }

    public CityDialogHandler() {
        // Defaults to the Durations.DEFAULT amount counted in minutes.
        this(TimeUnit.MINUTES);
    }

    public CityDialogHandler(TimeUnit timeUnit) {
        this(new TimeoutPolicy(Durations.DEFAULT, timeUnit));
    }

    public CityDialogHandler(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    public CityDialogHandler(Endpoint endpoint) {
        this.kind = 7;
        this.source = endpoint;
    }
}
