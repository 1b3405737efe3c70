/*
 * Shows the stored kaza entries of one prayer type as a list, with a back button, a popup menu and
 * an ad area below it. The prayer type comes in through the constructor and is also written into
 * the fragment's arguments, so onCreate can recover it when the framework rebuilds the fragment
 * with the empty constructor. Each time the view is built, all entries are read from
 * TrackerDatabase, filtered into filteredKazas and handed to a ChildListAdapter.
 * KazaListDialogClickListener later reads that same field.
 */
package app.kaza.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import ads.AdManager;

import callbacks.CompassCallback;

import com.google.android.gms.ads.AdSize;

import app.content.model.KazaEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ja.TrackerDatabase;

import prayer.PrayerType;

import util.AdVisibilityUtils;

import app.content.ui.ChildListAdapter;

public class KazaListFragment extends Fragment {
    public PrayerType namazType;
    public ListView listView;
    public View rootView;
    /**
     * Rebuilt on every onCreateView call and holds only entries whose prayerType equals namazType,
     * in the order readAll returned them.
     */
    public List filteredKazas;

    /**
     * The prayer type is also kept in the arguments, so a fragment rebuilt through the empty
     * constructor reads it back in onCreate and lists the same prayer's entries again.
     */
    public KazaListFragment(PrayerType namazType) {
        this.namazType = namazType;
        Bundle arguments = new Bundle();
        arguments.putSerializable("namazType", namazType);
        setArguments(arguments);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.namazType == null) {
            this.namazType = (PrayerType) getArguments().getSerializable("namazType");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_kazalar_liste, viewGroup, false);
        this.listView = (ListView) this.rootView.findViewById(R.id.lv_kazalar_list);
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.iv_back_btn);
        ImageView imageView2 = (ImageView) this.rootView.findViewById(R.id.iv_menu_btn);
        ArrayList arrayListReadAll = TrackerDatabase.openKaza(this.rootView.getContext()).readAll();
        this.filteredKazas = new ArrayList();
        Iterator it = arrayListReadAll.iterator();
        while (it.hasNext()) {
            KazaEntry kazaEntry = (KazaEntry) it.next();
            // This is an enum identity check, so entries of any other type are left out; for
            // example, an OGLE_NAMAZI entry never shows in the SABAH_NAMAZI list.
            if (kazaEntry.prayerType == this.namazType) {
                this.filteredKazas.add(kazaEntry);
            }
        }
        ChildListAdapter kazaListAdapter = new ChildListAdapter(getActivity(), this.filteredKazas);
        this.listView.setAdapter(kazaListAdapter);
        imageView.setOnClickListener(view -> getActivity().onBackPressed());
        imageView2.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), imageView2);
            popupMenu.getMenuInflater().inflate(R.menu.popup_kaza_liste, popupMenu.getMenu());
            // Menu item clicks go to a CompassCallback built on this fragment with code 18.
            popupMenu.setOnMenuItemClickListener(new CompassCallback(this, 18));
            popupMenu.show();
        });
        LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_admob);
        // Exactly one branch runs: either a fallback ad with code 4 fills ll_admob, or a banner of
        // AdSize.BANNER is loaded into it.
        if (AdVisibilityUtils.usesFallbackAd(this.rootView)) {
            AdVisibilityUtils.showFallbackAd(this.rootView, linearLayout, 4);
        } else {
            AdManager.getInstance(this.rootView.getContext());
            AdManager.loadBanner(this.rootView.getContext(), AdSize.BANNER, linearLayout);
        }
        return this.rootView;
    }

    /**
     * Used when the framework recreates the fragment; namazType stays null until onCreate reads it
     * back from the restored arguments.
     */
    public KazaListFragment() {
    }
}
