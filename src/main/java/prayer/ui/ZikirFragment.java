package prayer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ads.AdManager;

import util.AdVisibilityUtils;

import com.lanrevio.ezanvaktipro.alarm.R;

import com.google.android.gms.ads.AdSize;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail screen for a single prayer. It holds the shared MediaPlayer and the controls that
 * ZikirPagerAdapter binds on each page.
 */
public class ZikirFragment extends Fragment {

    public Map data;
    public Context context;
    // for sound playing
    public MediaPlayer mediaPlayer;
    public ImageView shareButton, playButton;
    public SeekBar seekBar;

    /**
     * The framework needs this no-argument constructor to recreate the fragment. After such a
     * recreation onCreate reads data back from the arguments.
     */
    public ZikirFragment() {

    }

    /**
     * The map must hold "isim", "okunusu", "meal", "arapca" and "ses" as strings. The adapter
     * reads these keys. It is also kept in the arguments.
     */
    public ZikirFragment(HashMap data) {
        this.data = data;
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", data);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (data == null) {
            data = (Map) getArguments().getSerializable("data");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_namaz_view_child, container, false);

        context = view.getContext();
        ImageView backButton = view.findViewById(R.id.iv_back_btn);
        ViewPager vp = view.findViewById(R.id.vp_page);
        TextView top1tv = view.findViewById(R.id.tv_tab_1);
        TextView top2tv = view.findViewById(R.id.tv_tab_2);
        TextView top3tv = view.findViewById(R.id.tv_tab_3);
        ImageView top1iv = view.findViewById(R.id.iv_tab_1);
        ImageView top2iv = view.findViewById(R.id.iv_tab_2);
        ImageView top3iv = view.findViewById(R.id.iv_tab_3);
        TextView tv = view.findViewById(R.id.tv_topic);
        shareButton = view.findViewById(R.id.iv_paylas);
        playButton = view.findViewById(R.id.iv_play);
        seekBar = view.findViewById(R.id.seekBar);

        // Prayer name
        tv.setText((String) data.get("isim"));
        // set the top tab bar's listener
        top1tv.setOnClickListener(new TabClickListener(top1iv, top2iv, top3iv, vp, 0));
        top2tv.setOnClickListener(new TabClickListener(top1iv, top2iv, top3iv, vp, 1));
        top3tv.setOnClickListener(new TabClickListener(top1iv, top2iv, top3iv, vp, 2));
        // set the pragyer view pager slide and on change listener
        ZikirPagerAdapter adapter = new ZikirPagerAdapter(ZikirFragment.this, context, data);
        vp.setAdapter(adapter);
        // This listener keeps the tab icons in step when the user swipes instead of tapping a tab.
        vp.addOnPageChangeListener(new TabPageChangeListener(top1iv, top2iv, top3iv, vp));
        // set the back buttoon
        backButton.setOnClickListener(v -> getActivity().onBackPressed());

        LinearLayout ll_admob = view.findViewById(R.id.ll_admob);
        // When ads are disabled, the banner container is made INVISIBLE rather than GONE, so it
        // still takes up its layout space.
        if (!AdVisibilityUtils.isAdDisabled(view)) {
            // show ad
            AdManager.getInstance(view.getContext())
                    .loadBanner(view.getContext(), AdSize.BANNER, ll_admob);
        } else {
            AdVisibilityUtils.setAdVisibility(view, ll_admob, View.INVISIBLE);
        }


        return view;
    }

    // for sound
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
