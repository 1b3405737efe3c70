/*
 * Inflates the screen and parses the whole raw hikmetname JSON into one Hikmetname object with
 * Gson each time the view is created. The object goes to HikmetPagerAdapter for the ViewPager.
 * setupWithViewPager then builds the tabs from the adapter's pages and keeps tabs and pages in
 * step.
 */
package hikmet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.hikmetname.Hikmetname;

import app.content.ui.HikmetPagerAdapter;
import app.ui.AppResources;

/**
 * Hikmetname screen: the picture cards of the raw "hikmetname" file in four tabs (TR/EN verse and
 * hadith).
 */
public class HikmetNameFragment extends Fragment {

    /**
     * Kept in a field so the parsed data outlives onCreateView; it is replaced each time the view
     * is rebuilt.
     */
    public Hikmetname hikmetname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hikmet_name, container, false);
        ImageView backButton = view.findViewById(R.id.iv_back_btn);
        TextView title = view.findViewById(R.id.tv_topic);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager viewPager = view.findViewById(R.id.vp_hikmet);

        title.setText(AppResources.getInstance(getContext()).getString(R.string.title_hikmetname));
        hikmetname = new Gson().fromJson(AppResources.readStream(getResources().openRawResource(R.raw.hikmetname)), Hikmetname.class);
        // getChildFragmentManager is used because the pages are fragments nested inside this
        // fragment.
        viewPager.setAdapter(new HikmetPagerAdapter(getChildFragmentManager(), hikmetname));
        tabLayout.setupWithViewPager(viewPager);
        backButton.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }
}
