/*
 * Menu screen with a back arrow and five prayer entries. Each view gets a NavigationClickListener
 * with its own index, and that listener does all the navigation. The screen also shows a banner ad
 * unless ads are turned off for this view, in which case the ad container is handed to
 * AdVisibilityUtils to hide.
 */
package app.selsator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdSize;

import ads.AdManager;
import util.AdVisibilityUtils;

import com.lanrevio.ezanvaktipro.alarm.R;

/**
 * Menu screen listing the five prayers. Tapping one opens SelsatorChildFragment for that prayer.
 */
public class SelsatorFragment extends Fragment {

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_selsator, container, false);

        ImageView backBtn = (ImageView) rootView.findViewById(R.id.iv_back_btn);
        TextView txtSabahNamazi = (TextView) rootView.findViewById(R.id.txt_sabah_namazi);
        TextView txtOgleNamazi = (TextView) rootView.findViewById(R.id.txt_ogle_namazi);
        TextView txtIkindiNamazi = (TextView) rootView.findViewById(R.id.txt_ikindi_namazi);
        TextView txtAksamNamazi = (TextView) rootView.findViewById(R.id.txt_aksam_namazi);
        TextView txtYatsiNamazi = (TextView) rootView.findViewById(R.id.txt_yatsi_namazi);

        // The indices must match the switch in NavigationClickListener: 0 goes back, 1 to 4 have
        // their own cases, and 5 reaches its default, which opens YATSI_NAMAZI.
        backBtn.setOnClickListener(new NavigationClickListener(this, 0));

        txtSabahNamazi.setOnClickListener(new NavigationClickListener(this, 1));

        txtOgleNamazi.setOnClickListener(new NavigationClickListener(this, 2));

        txtIkindiNamazi.setOnClickListener(new NavigationClickListener(this, 3));

        txtAksamNamazi.setOnClickListener(new NavigationClickListener(this, 4));

        txtYatsiNamazi.setOnClickListener(new NavigationClickListener(this, 5));

        // ll_admob is the container that gets either the banner or the hide call below.
        LinearLayout ll_admob = rootView.findViewById(R.id.ll_admob);
        // Exactly one branch runs each time the view is created: either a BANNER-size ad is loaded
        // into ll_admob, or the container goes to hideAdLayout.
        if (!AdVisibilityUtils.isAdsDisabled(rootView)) {
            AdManager.getInstance(rootView.getContext()).loadBanner(rootView.getContext(), AdSize.BANNER, ll_admob);
        } else {
            AdVisibilityUtils.hideAdLayout(rootView, ll_admob, 4);
        }

        return rootView;
    }
}
