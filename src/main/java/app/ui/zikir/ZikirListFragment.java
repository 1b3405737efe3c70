/*
 * Builds the list screen of saved zikir counters. It reads every row from the zikir database and,
 * unless the user is ad-free, inserts blank Zikir entries as ad rows. The combined list goes to
 * ZikirListAdapter. The back and add buttons get ZikirNavListener with codes 0 and 1, and a banner
 * ad loads into the bottom layout unless the user is premium.
 */
package app.ui.zikir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Zikir;

import java.util.ArrayList;

import app.content.ui.ZikirListAdapter;
import ads.AdManager;
import com.google.android.gms.ads.AdSize;
import util.AdVisibilityUtils;
import ja.TrackerDatabase;

public class ZikirListFragment extends Fragment {
    public ArrayList<Zikir> zikirList;
    public ListView listView;
    public View rootView;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_zikirmatik, container, false);
        ImageView backButton = rootView.findViewById(R.id.iv_back_btn);
        ImageView addButton = rootView.findViewById(R.id.iv_add_btn);
        listView = (ListView) rootView.findViewById(R.id.lv_zikirler_list);


        // The saved list is kept on the fragment as read. Only newDataList, built from it, carries
        // the ad placeholders.
        zikirList = TrackerDatabase.openZikir(rootView.getContext()).readAll();
        ArrayList newDataList = new ArrayList();
        int counter = 0;
        // Every third entry an empty placeholder is inserted for an ad row
        for (int i = 0; i < zikirList.size(); i++) {
            counter++;
            if (counter == 3) {
                if (!AdVisibilityUtils.isAdFree(rootView))
                    newDataList.add(new Zikir());
                // The counter resets whether or not a blank was added, so the ad-free check never
                // shifts which rows follow a blank.
                counter = 0;
            }
            newDataList.add(((Zikir) zikirList.get(i)));

        }

        ZikirListAdapter adapter = new ZikirListAdapter(getActivity(), newDataList, getFragmentManager(), 1);
        listView.setAdapter(adapter);
        backButton.setOnClickListener(new ZikirNavListener(this, 0));
        addButton.setOnClickListener(new ZikirNavListener(this, 1));

        LinearLayout admobLayout = rootView.findViewById(R.id.ll_admob);
        // The banner uses AdManager's premium flag, while the row interleaving above uses
        // AdVisibilityUtils.isAdFree. The two checks are made separately.
        if(!AdManager.getInstance(getContext()).isPremium()) AdManager.getInstance(getContext()).loadAd(getContext(), AdSize.BANNER, admobLayout);
        else {
            AdManager.getInstance(getContext());
            // INVISIBLE hides the banner area but keeps its space in the layout.
            admobLayout.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }


}
