/*
 * Shows the list of greeting-card topics and opens the cards for a tapped topic. onCreateView
 * starts a LocationTask with this fragment, and nothing else in this class fills the ListView,
 * pendingCards or cardList. The tap handler reads both lists, so they must be filled before a row
 * is tapped. A tap replaces the main container with a GreetingCardFragment and adds it to the back
 * stack, so Back returns here.
 */
package app.greetingcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ads.AdManager;

import com.lanrevio.ezanvaktipro.alarm.R;

import com.google.android.gms.ads.AdSize;

import java.util.List;

import util.AdVisibilityUtils;

import app.quran.ui.NavigationClickListener;

import location.setup.LocationTask;

public class GreetingCardListFragment extends Fragment {
    public Activity activity;

    public View rootView;
    public ListView listView;
    public List cardList;
    public List pendingCards;

    public GreetingCardListFragment() {
    }

    public GreetingCardListFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tebrikkartlari, container, false);
        listView = rootView.findViewById(R.id.lv_dualar);
        ImageView ivBackBtn = rootView.findViewById(R.id.iv_back_btn);
        LinearLayout llAdview = rootView.findViewById(R.id.ll_admob);
        ivBackBtn.setOnClickListener(new NavigationClickListener(this,7));
        new LocationTask(this, rootView.getContext(), 3).execute(new String[]{""});
        // A topic opens the cards of that topic in the same container.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // pendingCards is indexed by row position, so its order must match the rows. The entry
            // is cast to String and used as the topic title, while the whole cardList is passed on
            // for GreetingCardFragment to filter.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.main_container, new GreetingCardFragment(activity, (String) pendingCards.get(position), cardList), null);
            transaction.addToBackStack(null);
            transaction.commit();
        });

        if (AdVisibilityUtils.isAdFree(rootView)) {
            AdVisibilityUtils.hideAd(rootView, llAdview, View.INVISIBLE);
        } else {
            AdManager.getInstance(rootView.getContext())
                .loadBanner(rootView.getContext(), AdSize.BANNER, llAdview);
        }
        return rootView;
    }
}
