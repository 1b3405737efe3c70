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

import androidx.appcompat.widget.m2_2;
import androidx.fragment.app.Fragment;

import app.adapter.GuideListAdapter;

import ads.AdManager;

import util.AdVisibilityUtils;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.dispatch.i_2;

import app.ui.AppResources;

import java.util.List;

/**
 * List screen shared by the sura list and the prayer list. A non-null surahs selects sura mode,
 * and otherwise prayers is used.
 */
public class PrayerListFragment extends Fragment {

    public List surahs;
    public List prayers;
    public Context context;
    public Drawable icon;

    /**
     * Used when the framework recreates the fragment. Both lists are then null, so the prayer
     * branch runs with a null list.
     */
    public PrayerListFragment() {

    }

    public PrayerListFragment(List surahs, List prayers, Drawable icon) {
        this.surahs = surahs;
        this.prayers = prayers;
        this.icon = icon;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dini_rehber_namaz_sureleri, container, false);

        context = view.getContext();
        ImageView backButton = view.findViewById(R.id.iv_back_btn);
        TextView tv = view.findViewById(R.id.tv_topic);
        GridView prayerListView = view.findViewById(R.id.lv_namaz_view);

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
        prayerListView.setOnItemClickListener(new m2_2(this, 5));
        // Back simply delegates to the activity, so it needs the fragment to be attached when
        // clicked.
        backButton.setOnClickListener(v -> getActivity().onBackPressed());

        LinearLayout ll_admob = view.findViewById(R.id.ll_admob);
        if (!AdVisibilityUtils.isAdDisabled(view)) {
            // show ad
            AdManager.getInstance(view.getContext())
                    .loadBanner(view.getContext(), i_2.h, ll_admob);
        } else {
            AdVisibilityUtils.setAdVisibility(view, ll_admob, View.INVISIBLE);
        }


        return view;
    }

}
