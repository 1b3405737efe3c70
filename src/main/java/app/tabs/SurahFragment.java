/*
 * Builds a two-page screen whose pages are switched either by tapping one of two tab labels or by
 * swiping the pager. It inflates the layout, stores the labels and their cards in public fields,
 * and hands itself to the pager adapter and both tab listeners. Those objects read the fields,
 * mode and surahs back whenever they run.
 */
package app.tabs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.alarm.R;

import androidx.core.content.res.ResourcesCompat;

import soup.neumorphism.NeumorphCardView;

import app.quran.ui.NavigationClickListener;
import app.quran.ui.QuranFragment;

public class SurahFragment extends Fragment {

    public QuranFragment surahs;
    public int mode;
    public TextView listTab;
    public TextView mapTab;
    public NeumorphCardView neoCardOne;
    public NeumorphCardView neoCardTwo;
    //Views
    public View rootView;

    /**
     * Leaves surahs null and mode 0; pages built afterwards receive those values.
     */
    public SurahFragment(){

    }

    public SurahFragment(int mode,QuranFragment surahs) {
        this.mode = mode;
        this.surahs = surahs;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_sureler, viewGroup, false);
        ImageView back = rootView.findViewById(R.id.iv_back_btn);
        ViewPager viewPager = rootView.findViewById(R.id.vp_sureler);
        // The four view fields are assigned before any listener is attached, because every
        // listener reads them through this fragment.
        listTab = rootView.findViewById(R.id.tv_liste);
        mapTab = rootView.findViewById(R.id.tv_harita);
        neoCardOne = rootView.findViewById(R.id.neo1);
        neoCardTwo = rootView.findViewById(R.id.neo2);
        // tf1 is the avenirbold font and tf2 is avenirnormal. The map tab's listener gets them
        // swapped so that its tap bolds the map label, while the page listener gets them in this
        // order.
        Typeface tf1 = ResourcesCompat.getFont(requireContext(),R.font.avenirbold);
        Typeface tf2 = ResourcesCompat.getFont(requireContext(),R.font.avenirnormal);
        SurahPagerAdapter adapter = new SurahPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        back.setOnClickListener(new NavigationClickListener(this,1));
        listTab.setOnClickListener(new TabClickListener(this,tf1,tf2,viewPager,0));
        mapTab.setOnClickListener(new TabClickListener(this,tf2,tf1,viewPager,1));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this,tf1,tf2));
        return rootView;
    }

}
