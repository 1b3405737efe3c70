/*
 * getView switches on the kind set at construction to choose the row layout, the cast applied to
 * each item and the fields bound. Recycled rows are reused, so every case sets its text,
 * background and listeners again on each bind. Town rows keep their highlight color in each item's
 * count field and publish the tapped town through AppState.
 */
package app.content.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.List;

import app.content.model.KazaEntry;
import app.model.TitledCount;
import app.quran.model.AyetGroup;
import app.ui.AppResources;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;
import model.NearbyMosque;
import state.AppState;

/**
 * List adapter whose kind picks the row: 0 nearby mosques, 1 kaza dates, 4 plain names (countries, cities) and
 * 5 greeting-card topics (both the default row), 6 towns that can be chosen, 7 and 8 Quran juz and surah groups.
 */
public final class ChildListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Read on every call, so changes to this list show after notifyDataSetChanged.
     */
    public List items;
    public final int kind;
    public final LayoutInflater inflater;

    /**
     * The items must be of the type that the kind's case casts to, or getView throws
     * ClassCastException.
     */
    public ChildListAdapter(Activity activity, List items, int kind) {
        this.context = activity;
        this.items = items;
        this.kind = kind;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Kaza rows (kind 1): the date of each missed prayer with a delete button.
     */
    public ChildListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.kind = 1;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (this.kind) {
            case 0: {
                View view = convertView != null ? convertView : inflater.inflate(R.layout.item_nearby_mosque, parent, false);
                NearbyMosque mosque = (NearbyMosque) items.get(position);
                ((TextView) view.findViewById(R.id.tv_cami_adi)).setText(mosque.name);
                ((TextView) view.findViewById(R.id.tv_cami_adres)).setText(mosque.vicinity != null && !mosque.vicinity.isJsonNull() ? mosque.vicinity.getAsString() : "");
                ((TextView) view.findViewById(R.id.tv_cami_mesafe)).setText(mosque.distance + " km");
                return view;
            }
            case 1: {
                // A missed prayer's date; its delete button asks before the row goes.
                View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_kaza, parent, false);
                KazaEntry entry = (KazaEntry) items.get(position);
                ((TextView) view.findViewById(R.id.tv_kaza_tarih)).setText(entry.date);
                // A recycled view gets a fresh listener on each bind, so the click always refers
                // to this entry and position.
                view.findViewById(R.id.iv_kaza_sil).setOnClickListener(new ActionClickListener(this, entry, position, 0));
                return view;
            }
            case 6: {
                // A tapped town becomes the selection and is marked; the other rows are unmarked.
                View view = convertView != null ? convertView : inflater.inflate(R.layout.item_location_name, parent, false);
                TitledCount town = (TitledCount) items.get(position);
                ((TextView) view.findViewById(R.id.tv_name)).setText(town.title);
                // count holds a color int here, not a number, and becomes the row background.
                view.setBackgroundColor(town.count);
                view.setOnClickListener(v -> {
                    // The town goes to AppState's static fields, so the choice outlives this
                    // adapter.
                    AppState.townName = town.title;
                    AppState.townCode = town.subtitle;
                    // Every item is reset to colorWight first, so only the tapped row stays
                    // highlighted.
                    for (Object item : items) {
                        ((TitledCount) item).count = context.getResources().getColor(R.color.colorWight);
                    }
                    town.count = context.getResources().getColor(R.color.sari);
                    // Redraws the rows so the new background colors take effect.
                    notifyDataSetChanged();
                });
                return view;
            }
            case 7:
            case 8: {
                // Quran index: 7 a juz row, 8 a surah row, each described by its first ayet.
                View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_sure, parent, false);
                List ayets = ((AyetGroup) items.get(position)).ayets;
                // Each group must hold at least one ayet; get(0) throws on an empty list.
                MelvatecAyet first = (MelvatecAyet) ayets.get(0);
                AppResources res = AppResources.getInstance(context);
                if (this.kind == 7) {
                    ((TextView) view.findViewById(R.id.tv_sure_baslik)).setText(first.getCuz() + ". " + res.getString(R.string.cuz));
                    ((TextView) view.findViewById(R.id.tv_sure_bilgi)).setText(first.getSureAdi() + " " + first.getAyetno() + ". " + res.getString(R.string.melvatec_text_2) + ", " + res.getString(R.string.sayfa) + ": " + first.getSayfa());
                } else {
                    ((TextView) view.findViewById(R.id.tv_sure_baslik)).setText(first.getSureno() + ". " + first.getSureAdi() + "  " + first.getSureAdiArapca());
                    ((TextView) view.findViewById(R.id.tv_sure_bilgi)).setText(ayets.size() + " " + res.getString(R.string.melvatec_text_2) + ", " + res.getString(R.string.sayfa) + ": " + first.getSayfa());
                }
                return view;
            }
            default: {
                View view = convertView != null ? convertView : inflater.inflate(R.layout.item_location_name, parent, false);
                ((TextView) view.findViewById(R.id.tv_name)).setText(String.valueOf(items.get(position)));
                return view;
            }
        }
    }
}
