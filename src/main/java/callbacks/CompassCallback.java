/*
 * One class acts as a Volley response and error listener, a selection listener, a popup menu
 * listener and a task success listener, and kind chooses which case of each method runs. A kind
 * that has no case in a method does nothing there, and in that situation onMenuItemClick returns
 * false. target is cast to the type each case expects: a MelvatecStartFragment for 28, a
 * LocationTask whose own target is a CityListFragment for 29, kaza fragments for 17 and 18, and
 * dua listeners for 24 and 25.
 */
package callbacks;

import android.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnSuccessListener;

import android.media.MediaPlayer;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecSound;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import app.content.model.DuaItem;
import app.content.ui.ChildListAdapter;
import app.content.ui.DuaClickListener;
import app.content.ui.DuaHideListener;
import app.content.ui.PendingViewHolder;
import app.kaza.ui.KazaAddFragment;
import app.kaza.ui.KazaDialogClickListener;
import app.kaza.ui.KazaListDialogClickListener;
import app.kaza.ui.KazaListFragment;
import app.kaza.ui.KazaSummaryFragment;
import app.location2.CityListFragment;
import app.quran.ui.MediaCompletionListener;
import app.quran.ui.MelvatecStartFragment;
import app.ui.AppResources;
import app.ui.widgets.SelectionListener;
import ja.TrackerDatabase;
import com.lanrevio.ezanvaktipro.entity.City;
import location.setup.LocationTask;

/**
 * Callback whose `kind` picks the role; `target` is what that role works on.
 */
public final class CompassCallback implements Response.ErrorListener, Response.Listener, SelectionListener, PopupMenu.OnMenuItemClickListener, OnSuccessListener {
    /**
     * Role selector; each interface method handles only the kinds listed in its switch.
     */
    public int kind;
    /**
     * The object the current kind works on. The dialog and completion listeners created here
     * receive this callback, not target itself.
     */
    public Object target;

    public CompassCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSelected(int selected) {
        switch (this.kind) {
            case 28:
                // Quran start screen, reciter group: remember the choice and play that reciter's
                // first ayet from the recitation server as a sample.
                MelvatecStartFragment fragment = (MelvatecStartFragment) this.target;
                // The selected index serves both as the reciter position and as the index into the
                // parsed sound list, so the group's order must match the order in melvatec_ses.
                fragment.hafizPosition = selected;
                // The previous sample player is released before a new one replaces it, so only one
                // sample plays at a time.
                if (fragment.mediaPlayer != null) {
                    fragment.mediaPlayer.release();
                }
                // The raw JSON list is read and parsed again on every selection.
                List sounds = (List) new Gson().fromJson(AppResources.readAll(fragment.getResources().openRawResource(R.raw.melvatec_ses)), TypeToken.getParameterized(List.class, MelvatecSound.class).getType());
                fragment.mediaPlayer = new MediaPlayer();
                fragment.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
                // Playback starts only once asynchronous preparation completes, so the network
                // fetch does not block the calling thread.
                fragment.mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                try {
                    // The URL joins the api_melvatec base, the reciter's link and the fixed name
                    // 1_1.mp3. If setDataSource throws, the new player is left unprepared and
                    // silent.
                    fragment.mediaPlayer.setDataSource(fragment.getString(R.string.api_melvatec) + ((MelvatecSound) sounds.get(selected)).getLink() + "/1_1.mp3");
                    fragment.mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 22:
                // App's token request failed: AppState.apiToken stays unset
                Log.e("App", "token request failed", error);
                return;
        }
    }

    @Override
    public final void onResponse(Object response) {
        switch (this.kind) {
            case 29: {
                // Manual city picker: the body arrives as ISO-8859-1 text and is re-read as UTF-8.
                String body = (String) response;
                // An empty body leaves the fragment's earlier list and names untouched.
                if (body.equals("")) {
                    return;
                }
                // This listener belongs to a LocationTask, and that task's own target is the
                // fragment that shows the cities.
                CityListFragment fragment = (CityListFragment) ((LocationTask) this.target).target;
                try {
                    // A parse failure is only printed; cityList then keeps its earlier value, and
                    // the code below still uses it.
                    fragment.cityList = (List) new Gson().fromJson(new String(body.getBytes("ISO-8859-1"), "UTF-8"), TypeToken.getParameterized(List.class, City.class).getType());
                } catch (UnsupportedEncodingException | JsonParseException e) {
                    e.printStackTrace();
                }
                // Names are cleared before the empty check, so a null or empty list leaves the
                // fragment with no names and its adapter unchanged.
                fragment.cityNames.clear();
                if (fragment.cityList == null || fragment.cityList.isEmpty()) {
                    return;
                }
                for (City city : (List<City>) fragment.cityList) {
                    fragment.cityNames.add(city.getSehirAdi());
                }
                // A detached fragment has no activity; the names are still gathered in that case,
                // but no adapter is set.
                if (fragment.getActivity() != null) {
                    fragment.listView.setAdapter(new ChildListAdapter(fragment.getActivity(), fragment.cityNames, 4));
                }
                return;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 17: {
                // Kaza summary menu: item_1 adds kaza over a date range, item_2 asks before resetting every kaza
                KazaSummaryFragment fragment = (KazaSummaryFragment) this.target;
                if (menuItem.getItemId() == R.id.item_1) {
                    // The add dialog receives every kaza row read from the tracker database, and
                    // fragment::updateKazaCounts as its callback.
                    new KazaAddFragment(TrackerDatabase.openKaza(fragment.rootView.getContext()).readAll(), fragment::updateKazaCounts).show(fragment.getFragmentManager(), "KazaAddFragment");
                } else if (menuItem.getItemId() == R.id.item_2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext(), R.style.AlertDialogTheme);
                    builder.setTitle(AppResources.from(fragment.rootView.getContext()).getString(R.string.app_name));
                    builder.setMessage(AppResources.from(fragment.rootView.getContext()).getString(R.string.kaza_reset_confirm));
                    builder.setIcon(R.drawable.logo);
                    // Both buttons share this callback, with 0 for yes and 1 for no.
                    builder.setPositiveButton(AppResources.from(fragment.rootView.getContext()).getString(R.string.yes), new KazaDialogClickListener(this, 0));
                    builder.setNegativeButton(AppResources.from(fragment.rootView.getContext()).getString(R.string.no), new KazaDialogClickListener(this, 1));
                    builder.show();
                }
                // Returns true for any item of this menu, including items that neither branch
                // handles.
                return true;
            }
            case 18: {
                // Kaza list menu: item_1 asks before deleting every kaza of the listed prayer
                KazaListFragment fragment = (KazaListFragment) this.target;
                if (menuItem.getItemId() == R.id.item_1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext(), R.style.AlertDialogTheme);
                    builder.setTitle(AppResources.from(fragment.rootView.getContext()).getString(R.string.app_name));
                    builder.setMessage(AppResources.from(fragment.rootView.getContext()).getString(R.string.kaza_delete_all_confirm));
                    builder.setIcon(R.drawable.logo);
                    builder.setPositiveButton(AppResources.from(fragment.rootView.getContext()).getString(R.string.yes), new KazaListDialogClickListener(this, 0));
                    builder.setNegativeButton(AppResources.from(fragment.rootView.getContext()).getString(R.string.no), new KazaListDialogClickListener(this, 1));
                    builder.show();
                }
                return true;
            }
        }
        // Kinds without a menu case report the click as not handled.
        return false;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 24: {
                // A like was stored: the dua counts one more prayer, from this user
                DuaClickListener listener = (DuaClickListener) this.target;
                DuaItem item = (DuaItem) listener.holder.adapter.items.get(listener.position);
                // The rey flag stops a repeated success from counting the same user twice.
                if (!item.rey) {
                    item.rey = true;
                    item.userCount++;
                }
                // The row is redrawn even when the flag was already set and nothing changed.
                listener.holder.adapter.notifyItemChanged(listener.position);
                return;
            }
            case 25: {
                // A dua the user prayed for was hidden: its row collapses
                DuaHideListener listener = (DuaHideListener) this.target;
                // The flag is set before the refresh so the adapter sees it when it rebinds; the
                // whole adapter is refreshed, not just one row.
                listener.dua.item.hidden = true;
                ((PendingViewHolder) listener.dua.holder).adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
