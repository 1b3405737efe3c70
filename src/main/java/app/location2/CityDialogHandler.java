/*
 * Handles the city-list response that a mode 0 RequestTask receives, and the menu taps of a
 * ZikirmatikFragment. onResponse parses a JSON array of cities into the CountryListFragment held
 * by the RequestTask and rebuilds its name list. It then stores the first city in AppState and
 * chains a mode 1 RequestTask for that city. onMenuItemClick builds a yes/no AlertDialog whose
 * buttons carry ZikirActionListener instances, numbered 0 to 3, that point back to this handler.
 */
package app.location2;

import android.app.AlertDialog;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.City;

import util.Formatter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.ui.AppResources;

import java.io.UnsupportedEncodingException;
import java.util.List;
import com.google.gson.reflect.TypeToken;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import state.AppState;

import app.ui.zikir.ZikirActionListener;
import app.ui.zikir.ZikirmatikFragment;

/**
 * One class plays several roles: source holds a RequestTask or a ZikirmatikFragment, and each
 * method casts source to the type its role needs.
 */
public final class CityDialogHandler implements Response.Listener, Response.ErrorListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Set by the constructor; RequestTask passes 0, 1 or 2 depending on the role the handler plays
     * for that request.
     */
    public int kind;
    public final Object source;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        String body = (String) response;
        Object task = this.source;
        // An empty body leaves the fragment's lists as they were.
        if (body.equals("")) {
            return;
        }
        try {
            // These casts require a handler built by a mode 0 RequestTask whose fragment is a
            // CountryListFragment; any other source throws ClassCastException.
            CountryListFragment countryListFragment = (CountryListFragment) ((RequestTask) task).fragment;
            // The text arrives decoded as ISO-8859-1; re-decode its bytes as UTF-8.
            countryListFragment.cities = (List) new Gson().fromJson(new String(body.getBytes("ISO-8859-1"), "UTF-8"), TypeToken.getParameterized(List.class, City.class).getType());
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure, cities keeps its earlier value and processing continues with
            // it.
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
            // A malformed JSON body stops here, leaving cities and all the name lists unchanged.
            return;
        }
        RequestTask requestTask = (RequestTask) task;
        CountryListFragment fragment = (CountryListFragment) requestTask.fragment;
        // Names are rebuilt from scratch, so a second response does not append duplicates.
        fragment.cityNames.clear();
        List list = fragment.cities;
        // A null or empty list, or a first entry without a name, counts as no data: pendingNames
        // is cleared and no follow-up request is made.
        if (list == null || list.size() <= 0 || ((City) fragment.cities.get(0)).getSehirAdi() == null) {
            fragment.pendingNames.clear();
            return;
        }
        for (City it : (List<City>) fragment.cities) {
            fragment.cityNames.add(it.getSehirAdi());
        }
        // The first city becomes the current selection before the user picks anything.
        AppState.cityName = ((City) fragment.cities.get(0)).getSehirAdi();
        AppState.cityCode = ((City) fragment.cities.get(0)).getSehirID();
        // Chains a mode 1 request with the same context and timeoutSeconds value. For example, a
        // first city with id 34 requests the api_city string followed by 34.
        new RequestTask(fragment, requestTask.context, requestTask.timeoutSeconds, 1).execute(new String[]{AppResources.from(fragment.view.getContext()).getString(R.string.api_city) + ((City) fragment.cities.get(0)).getSehirID()});
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        Object obj = this.source;
        AlertDialog.Builder builder = null;
        ZikirActionListener listener = null;
        String str = null;
        // item_1 and item_2 differ only in message text and listener codes: 0 and 1 for item_1, 2
        // and 3 for item_2.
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
            // Other items are still reported as consumed, so no further click handling runs.
            return true;
        }
        // The negative button is attached once for both branches, using the text and listener
        // chosen above.
        builder.setNegativeButton(str, listener);
        builder.show();
        return true;
    }

    public CityDialogHandler(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }


}
