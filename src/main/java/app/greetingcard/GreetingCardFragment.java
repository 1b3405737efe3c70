/*
 * Shows the greeting cards of one topic. It keeps the card list and title given by its caller and
 * keeps only the cards whose topic equals the title. It hands those cards to a DuaAdapter in a
 * vertical RecyclerView. The title also fills the header, and the banner area is either hidden or
 * loaded with an ad.
 */
package app.greetingcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.TebriKarti;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

import util.AdVisibilityUtils;

import app.quran.ui.NavigationClickListener;

import app.content.ui.DuaAdapter;

public class GreetingCardFragment extends Fragment {
 public Activity activity;
    public String title;
    public List<TebriKarti> cards;


    /**
     * Empty constructor lets the system recreate the fragment; activity, title and cards stay null
     * then and onCreateView shows an empty list.
     */
    public GreetingCardFragment() {
    }

    /**
     * Used when a topic is opened from the list screen; cards may still hold cards of other
     * topics, since onCreateView does the filtering.
     */
    public GreetingCardFragment(Activity activity, String title, List<TebriKarti> cards) {
        this.activity = activity;
        this.title = title;
        this.cards = cards;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tebrikkartlari2, container, false);
        RecyclerView recyclerView;
        TextView tvTitle;
        ImageView ivBackBtn;
        LinearLayout llAdview;
        tvTitle = root.findViewById(R.id.tv_baslik);
        ivBackBtn = root.findViewById(R.id.iv_back_btn);
        llAdview = root.findViewById(R.id.ll_admob);
        recyclerView = root.findViewById(R.id.lv_dualar);
        ivBackBtn.setOnClickListener(new NavigationClickListener(this,6));
        final List<TebriKarti> gCards = new ArrayList<>();
        // A null card list is treated as empty, so the screen shows no rows; a card whose topic is
        // null would throw at the equals call.
        for (TebriKarti card : cards != null ? cards : new ArrayList<TebriKarti>()) {
            // The match is exact and case-sensitive: with title "Bayram" only cards whose topic is
            // exactly "Bayram" pass, and a null title matches nothing.
            if (card.getTopic().equals(this.title)) {
                gCards.add(card);
            }
        }
        // Falls back to the host activity when none was passed, as after recreation through the
        // empty constructor.
        final DuaAdapter duaAdapter = new DuaAdapter(activity != null ? activity : getActivity(), gCards, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(duaAdapter);
        tvTitle.setText(title);

        // Ad-free users get the banner container made invisible, which still keeps its space in
        // the layout; otherwise a standard banner is loaded into it.
        if (AdVisibilityUtils.isAdFree(root)) {
            AdVisibilityUtils.hideAd(root, llAdview, View.INVISIBLE);
        } else {
            AdManager.getInstance(root.getContext())
                .loadBanner(root.getContext(), AdSize.BANNER, llAdview);
        }
        return root;
    }
}
