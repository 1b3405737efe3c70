/*
 * Shows a grid of either surahs or prayers and opens the tapped entry in a ZikirFragment. Which
 * list is non-null decides the mode, and surahs wins when both are set. The lists are kept in the
 * fragment arguments so that a recreated instance restores them in onCreate. onCreateView then
 * sets the title, binds the adapter and loads or hides the banner ad. openPrayer copies the tapped
 * entry's fields into the map that ZikirFragment reads.
 */
package prayer.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.GuideListAdapter;

import ads.AdManager;

import util.AdVisibilityUtils;

import com.lanrevio.ezanvaktipro.alarm.R;

import com.google.android.gms.ads.AdSize;
import com.lanrevio.ezanvaktipro.entity.dinirehber.NamazDualari;
import com.lanrevio.ezanvaktipro.entity.dinirehber.NamazSureleri;

import helpers.FragmentHelper;

import app.ui.AppResources;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PrayerListFragment extends Fragment {

    public List surahs;
    public List prayers;
    public Context context;
    public Drawable icon;

    /**
     * Used when the framework recreates the fragment. Both lists start null, and onCreate reads
     * them back from the arguments.
     */
    public PrayerListFragment() {

    }

    /**
     * Each non-null list must be Serializable, or the casts on the way into the arguments throw
     * ClassCastException. Pass null for the list not in use.
     */
    public PrayerListFragment(List surahs, List prayers, Drawable icon) {
        this.surahs = surahs;
        this.prayers = prayers;
        this.icon = icon;
        Bundle arguments = new Bundle();
        arguments.putSerializable("surahs", (Serializable) surahs);
        arguments.putSerializable("prayers", (Serializable) prayers);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lists are restored only when both are null, which happens after the no-argument
        // constructor. Lists given to the other constructor are kept as they are.
        if (surahs == null && prayers == null) {
            surahs = (List) getArguments().getSerializable("surahs");
            prayers = (List) getArguments().getSerializable("prayers");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dini_rehber_namaz_sureleri, container, false);

        context = view.getContext();
        ImageView backButton = view.findViewById(R.id.iv_back_btn);
        TextView tv = view.findViewById(R.id.tv_topic);
        GridView prayerListView = view.findViewById(R.id.lv_namaz_view);

        // Surahs take precedence here: the prayers list is used only when surahs is null, and
        // openPrayer follows the same rule.
        GuideListAdapter adapter;
        // set the text
        if (surahs != null) {
            tv.setText(AppResources.getInstance(context).getString(R.string.namaz_sureleri));
            adapter = new GuideListAdapter(context, surahs, icon, 3);
        } else {
            tv.setText(AppResources.getInstance(context).getString(R.string.namaz_dualari));
            adapter = new GuideListAdapter(context, prayers, icon, 2);
        }
        prayerListView.setAdapter(adapter);
        // The grid position is passed on unchanged as an index into the list the adapter shows.
        prayerListView.setOnItemClickListener((parent, item, position, id) -> openPrayer(position));
        backButton.setOnClickListener(v -> getActivity().onBackPressed());

        LinearLayout ll_admob = view.findViewById(R.id.ll_admob);
        if (!AdVisibilityUtils.isAdDisabled(view)) {
            // show ad
            AdManager.getInstance(view.getContext())
                    .loadBanner(view.getContext(), AdSize.BANNER, ll_admob);
        } else {
            // INVISIBLE, unlike GONE, keeps the banner's space in the layout.
            AdVisibilityUtils.setAdVisibility(view, ll_admob, View.INVISIBLE);
        }


        return view;
    }

    /**
     * Opens the tapped surah or prayer in a ZikirFragment, on the back stack.
     */
    public void openPrayer(int position) {
        // These keys match the ones ZikirFragment and its pager adapter read. "ses" is the sound
        // name that DownloadTask turns into the mp3 file name.
        HashMap<String, String> data = new HashMap<>();
        if (surahs != null) {
            NamazSureleri surah = (NamazSureleri) surahs.get(position);
            data.put("isim", surah.getIsim());
            data.put("okunusu", surah.getOkunusuTr());
            data.put("meal", surah.getMeal());
            data.put("arapca", surah.getArapca());
            data.put("ses", surah.getSes());
        } else {
            NamazDualari prayer = (NamazDualari) prayers.get(position);
            data.put("isim", prayer.getIsim());
            data.put("okunusu", prayer.getOkunusuTr());
            data.put("meal", prayer.getMeal());
            data.put("arapca", prayer.getArapca());
            data.put("ses", prayer.getSes());
        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = FragmentHelper.beginTransaction(fm, fm);
        // replace swaps out whatever fills main_container, and the back-stack entry lets back
        // return to this list.
        ft.replace(R.id.main_container, new ZikirFragment(data), "ZikirFragment");
        ft.addToBackStack(null);
        ft.commit();
    }
}
