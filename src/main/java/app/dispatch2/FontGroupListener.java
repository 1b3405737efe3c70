/*
 * Routes several unrelated UI and network callbacks through one class, choosing the behaviour by
 * the callback that fires and by the integer `kind`. The object given as `target` is cast to a
 * different type in each path, so the constructor's caller must pair each `kind` with the object
 * type that path expects. Volley string responses go through `onResponse` into
 * `applyJsonResponse`, which either stores an API token or fills the town list of a
 * location-selection screen. Menu, navigation, font-selection and Play-services task callbacks
 * each act directly on their target's fields and fragment transactions.
 */
package app.dispatch2;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.PopupMenu;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.content.ui.ChildListAdapter;
import app.content.ui.DuaActionListener;
import app.content.ui.MyRequestViewHolder;
import app.dua.DuaKardesligiFragment;
import app.dua.DuaListFragment;
import app.location2.CityListFragment;
import app.location2.CountryListFragment;
import app.location2.RequestTask;
import app.model.TitledCount;
import app.quran.ui.MelvatecPageFragment;
import app.quran.ui.MelvatecStartFragment;
import app.quran.ui.PlaceListFragment;
import app.tabs.SurahFragment;
import app.tabs.ThemesFragment;
import androidx.appcompat.app.AlertDialog;
import app.ui.AppResources;
import app.ui.ContactFormClickListener;
import app.ui.NoOpDialogListener;
import app.ui.widgets.SelectionListener;
import helpers.FragmentHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import location.setup.LocationSelectFragment;
import state.AppState;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lanrevio.ezanvaktipro.activity.PremiumUyelikActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.City;
import com.lanrevio.ezanvaktipro.entity.Country;
import com.lanrevio.ezanvaktipro.entity.Town;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.KeyResponse;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


public final class FontGroupListener implements OnFailureListener, Response.Listener, PopupMenu.OnMenuItemClickListener, OnSuccessListener, SelectionListener, Response.ErrorListener {
    /**
     * Chooses the branch in `applyJsonResponse`, `onMenuItemClick` and `onFailure`; only 20, 22
     * and 27 get their own handling, and any other value falls to each switch's default branch.
     */
    public int kind;
    /**
     * Receives a different cast in each callback, so an instance works only for the callbacks
     * whose cast matches the object it was built with; any other call throws ClassCastException.
     */
    public Object target;

    /**
     * Applies the chosen font to the start fragment first, then records the index in
     * `fontPosition` so the fragment keeps the current selection.
     */
    @Override
    public final void onSelected(int selected) {
        MelvatecStartFragment fragment = (MelvatecStartFragment) this.target;
        int defaultIndex = MelvatecStartFragment.DEFAULT_INDEX;
        fragment.applyFontIndex(selected);
        ((MelvatecStartFragment) this.target).fontPosition = selected;
    }

    /**
     * Items 1 to 3 swap a new fragment into `main_container`; item 4 opens the themes dialog; item
     * 5 is consumed with no change; any other item returns false, leaving the click unhandled.
     */
    public final boolean onNavigationItemSelected(Menu menu, MenuItem menuItem) {
        Fragment nextFragment;
        String tag;
        FragmentManager supportFragmentManager = ((MelvatecPageFragment) this.target).getActivity().getSupportFragmentManager();
        // Throws a NullPointerException here if no fragment manager is returned, before any
        // transaction is begun.
        supportFragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.item_1) {
            // Surah and place lists are built from the page fragment's `mode` and `pagerHolder`,
            // so they open with the current page state.
            nextFragment = new SurahFragment(((MelvatecPageFragment) this.target).mode, ((MelvatecPageFragment) this.target).pagerHolder);
            tag = "SurelerFragment";
        } else if (itemId == R.id.item_2) {
            nextFragment = new PlaceListFragment(((MelvatecPageFragment) this.target).mode, ((MelvatecPageFragment) this.target).pagerHolder);
            tag = "YerimiFragment";
        } else if (itemId == R.id.item_3) {
            nextFragment = new MelvatecStartFragment();
            tag = "MelvatecStartFragment";
        } else if (itemId != R.id.item_4) {
            if (itemId != R.id.item_5) {
                return false;
            }
            return true;
        } else {
            ((MelvatecPageFragment) this.target).melvatecDialog = new ThemesFragment((MelvatecPageFragment) this.target);
            // Any earlier themes dialog under the same tag is removed in the same transaction, so
            // repeated taps do not stack copies.
            Fragment existing = supportFragmentManager.findFragmentByTag("TemalarFragment");
            if (existing != null) {
                transaction.remove(existing);
            }
            transaction.addToBackStack(null);
            ((MelvatecPageFragment) this.target).melvatecDialog.show(transaction, "TemalarFragment");
            return true;
        }
        // Adding to the back stack lets the Back button return to the screen that was replaced.
        transaction.replace(R.id.main_container, nextFragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
        return true;
    }

    /**
     * Volley errors are ignored here, so a failed request leaves the lists, texts and token
     * exactly as they were.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
    }

    // Response bodies arrive as ISO-8859-1 text and are re-read as UTF-8 before parsing.
    public final void applyJsonResponse(String response) {
        // With `kind` 20 the body is a token list; with 27 it is the towns of a chosen city; any
        // other value means the towns of a chosen country.
        switch (this.kind) {
            case 20: {
                List list = new ArrayList<>();
                try {
                    // Encoding the text back with ISO-8859-1 restores the original bytes one for
                    // one, so UTF-8 decoding repairs multi-byte letters: "ş", sent as bytes C5 9F,
                    // arrives as two characters and comes out as "ş" again.
                    byte[] bytes = response.getBytes("ISO-8859-1");
                    String decoded = new String(bytes, "UTF-8");
                    // If parsing throws, `list` stays an empty list; if Gson returns null, the
                    // null check below catches it, so the token changes only when at least one
                    // entry arrives.
                    list = (List) new Gson().fromJson(decoded, TypeToken.getParameterized(List.class, KeyResponse.class).getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list != null && !list.isEmpty()) {
                    // Only the first entry's token is kept; any later entries are ignored.
                    AppState.apiToken = ((KeyResponse) list.get(0)).getToken();
                }
                return;
            }
            case 27:
                // An empty body skips everything, so the previous list and names remain visible.
                if (!response.equals("")) {
                    try {
                        byte[] bytes = response.getBytes("ISO-8859-1");
                        String decoded = new String(bytes, "UTF-8");
                        Gson mapper = new Gson();
                        Type type = TypeToken.getParameterized(List.class, Town.class).getType();
                        ((CityListFragment) ((RequestTask) this.target).fragment).countryList = (List) mapper.fromJson(decoded, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((CityListFragment) ((RequestTask) this.target).fragment).cityNames.clear();
                    List towns = ((CityListFragment) ((RequestTask) this.target).fragment).countryList;
                    // The first town's name is the only one tested; a list whose first entry has
                    // no name is treated as unusable as a whole.
                    if (towns != null && towns.size() > 0 && ((Town) ((CityListFragment) ((RequestTask) this.target).fragment).countryList.get(0)).getIlceAdi() != null) {
                        for (Town town : (List<Town>) ((CityListFragment) ((RequestTask) this.target).fragment).countryList) {
                            ((CityListFragment) ((RequestTask) this.target).fragment).cityNames.add(town.getIlceAdi());
                        }
                        // Clearing the shared town and city caches makes later screens use the new
                        // selection instead of stored results.
                        AppState.townCache = null;
                        AppState.cityCache = null;
                        RequestTask requestTask = (RequestTask) this.target;
                        CityListFragment cityFragment = (CityListFragment) requestTask.fragment;
                        LocationSelectFragment selectFragment = cityFragment.callback;
                        // `timeoutSeconds` on the request task serves as the index of the tapped
                        // row in `cityList`; for example, a value of 3 picks the fourth city.
                        City city = (City) cityFragment.cityList.get(requestTask.timeoutSeconds);
                        List townList = ((CityListFragment) ((RequestTask) this.target).fragment).countryList;
                        selectFragment.cityText.setText(city.getSehirAdi());
                        ArrayList items = new ArrayList<>();
                        for (int i = 0; i < townList.size(); i++) {
                            String townName = ((Town) townList.get(i)).getIlceAdi();
                            ((Town) townList.get(i)).getClass();
                            String townId = ((Town) townList.get(i)).getIlceID();
                            // Every row gets the same colour; the title and id come from each
                            // town.
                            int color = selectFragment.rootView.getResources().getColor(R.color.colorWight);
                            items.add(new TitledCount(townName, townId, color));
                        }
                        FragmentActivity activity = selectFragment.getActivity();
                        // The adapter is built over the selection screen's activity, so that
                        // screen's town list shows the new rows.
                        ChildListAdapter adapter = new ChildListAdapter((Activity) activity, (List) items, 6);
                        selectFragment.townList.setAdapter(adapter);
                        // The city picker closes only once the town list has been filled.
                        selectFragment.manualCityFragment.dismiss();
                    }
                }
                return;
            // Mirrors the city branch, but fills `selected` and `pendingNames` on the country list
            // fragment and clears the country cache instead of the city cache.
            default:
                if (!response.equals("")) {
                    try {
                        byte[] bytes = response.getBytes("ISO-8859-1");
                        String decoded = new String(bytes, "UTF-8");
                        Gson mapper = new Gson();
                        Type type = TypeToken.getParameterized(List.class, Town.class).getType();
                        ((CountryListFragment) ((RequestTask) this.target).fragment).selected = (List) mapper.fromJson(decoded, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((CountryListFragment) ((RequestTask) this.target).fragment).pendingNames.clear();
                    List towns = ((CountryListFragment) ((RequestTask) this.target).fragment).selected;
                    if (towns != null && towns.size() > 0 && ((Town) ((CountryListFragment) ((RequestTask) this.target).fragment).selected.get(0)).getIlceAdi() != null) {
                        for (Town town : (List<Town>) ((CountryListFragment) ((RequestTask) this.target).fragment).selected) {
                            ((CountryListFragment) ((RequestTask) this.target).fragment).pendingNames.add(town.getIlceAdi());
                        }
                        AppState.townCache = null;
                        AppState.countryCache = null;
                        RequestTask requestTask = (RequestTask) this.target;
                        CountryListFragment countryFragment = (CountryListFragment) requestTask.fragment;
                        LocationSelectFragment selectFragment = countryFragment.callback;
                        // As in the city branch, `timeoutSeconds` is the row index, here into
                        // `countries`.
                        Country country = (Country) countryFragment.countries.get(requestTask.timeoutSeconds);
                        CountryListFragment currentFragment = (CountryListFragment) ((RequestTask) this.target).fragment;
                        List cityList = currentFragment.cities;
                        List townList = currentFragment.selected;
                        selectFragment.countryText.setText(country.getUlkeAdi());
                        // The city label is set from the first entry of the fragment's `cities`
                        // list, so a new country shows its first city by default.
                        selectFragment.cityText.setText(((City) cityList.get(0)).getSehirAdi());
                        ArrayList items = new ArrayList<>();
                        for (int i = 0; i < townList.size(); i++) {
                            String townName = ((Town) townList.get(i)).getIlceAdi();
                            ((Town) townList.get(i)).getClass();
                            String townId = ((Town) townList.get(i)).getIlceID();
                            int color = selectFragment.rootView.getResources().getColor(R.color.colorWight);
                            items.add(new TitledCount(townName, townId, color));
                        }
                        FragmentActivity activity = selectFragment.getActivity();
                        ChildListAdapter adapter = new ChildListAdapter((Activity) activity, (List) items, 6);
                        selectFragment.townList.setAdapter(adapter);
                        // Closes the country picker after the towns are shown.
                        selectFragment.manualCountryFragment.dismiss();
                    }
                }
                return;
        }
    }

    /**
     * Every `kind` re-enables the contact form's submit button, so after a failed send the user
     * can try again.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            default:
                ((ContactFormClickListener) this.target).submitButton.setEnabled(true);
                return;
        }
    }

    /**
     * Every path returns true, so the popup menu always treats the click as handled, even for
     * items with no action.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            // Item 0 explains ad removal and item 1 explains the subscription; both dialogs share
            // the app name as title and a single OK button.
            case 22: {
                AlertDialog.Builder builder;
                String okText;
                NoOpDialogListener listener;
                if (menuItem.getItemId() == R.id.item_0) {
                    builder = new AlertDialog.Builder(((PremiumUyelikActivity) this.target).self, R.style.AlertDialogTheme);
                    builder.setTitle(AppResources.from(((PremiumUyelikActivity) this.target).self).getString(R.string.app_name));
                    builder.setMessage(AppResources.from(((PremiumUyelikActivity) this.target).self).getString(R.string.ads_remove_aciklama));
                    // Not cancelable, so the dialog closes only through its OK button.
                    builder.setCancelable(false);
                    okText = AppResources.from(((PremiumUyelikActivity) this.target).self).getString(R.string.ok);
                    // The argument 0 or 1 distinguishes the two dialogs' listeners.
                    listener = new NoOpDialogListener(0);
                } else {
                    if (menuItem.getItemId() != R.id.item_1) {
                        return true;
                    }
                    builder = new AlertDialog.Builder(((PremiumUyelikActivity) this.target).self, R.style.AlertDialogTheme);
                    builder.setTitle(AppResources.from(((PremiumUyelikActivity) this.target).self).getString(R.string.app_name));
                    builder.setMessage(AppResources.from(((PremiumUyelikActivity) this.target).self).getString(R.string.abonelik_aciklama_icerik));
                    builder.setCancelable(false);
                    okText = AppResources.from(((PremiumUyelikActivity) this.target).self).getString(R.string.ok);
                    listener = new NoOpDialogListener(1);
                }
                builder.setPositiveButton(okText, listener);
                builder.show();
                return true;
            }
            default:
                // In the dua list only item 1 does anything: it opens the dua fellowship screen
                // over `main_container` with a back-stack entry.
                if (menuItem.getItemId() == R.id.item_1) {
                    FragmentManager fragmentManager = ((DuaListFragment) this.target).getFragmentManager();
                    FragmentTransaction transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                    transaction.replace(R.id.main_container, new DuaKardesligiFragment(), "DuaKardesligiFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                return true;
        }
    }

    /**
     * Each case calls the same method, which does its own switch on `kind`; the cast requires the
     * Volley request to deliver a String.
     */
    @Override
    public final void onResponse(Object response) {
        switch (this.kind) {
            case 20:
                applyJsonResponse((String) response);
                return;
            case 27:
                applyJsonResponse((String) response);
                return;
            default:
                applyJsonResponse((String) response);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // The task result is a Void and carries no data, so success alone triggers the toast and
        // the row removal.
        Void result = (Void) obj;
        Object holder = ((DuaActionListener) this.target).owner.holder;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(((MyRequestViewHolder) holder).adapter.context, AppResources.from(((MyRequestViewHolder) holder).adapter.context).getString(R.string.progress_done), 0).show();
        // The list entry is removed before notifyItemRemoved, so the adapter's data already
        // matches when RecyclerView is told. The entry is found by the dua the row was bound to,
        // since the holder may have been rebound to another row while the delete was pending.
        Object removedHolder = ((DuaActionListener) this.target).owner.holder;
        // The position is computed once and used for both `remove` and `notifyItemRemoved`, so the
        // list and the RecyclerView stay in step.
        int position = ((MyRequestViewHolder) removedHolder).adapter.items.indexOf(((DuaActionListener) this.target).owner.item);
        ((MyRequestViewHolder) removedHolder).adapter.items.remove(position);
        Object notifiedHolder = ((DuaActionListener) this.target).owner.holder;
        ((MyRequestViewHolder) notifiedHolder).adapter.notifyItemRemoved(position);
    }

    /**
     * `target` must match the casts of the callbacks this instance will receive, since nothing
     * checks its type here.
     */
    public FontGroupListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
