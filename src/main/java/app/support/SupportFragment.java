/*
 * Builds the support screen: it inflates the layout, keeps the view's context for later use, and
 * attaches a click listener to the back icon and to each of six cards. Every listener has this
 * fragment as its owner and carries its own index, which the listener's switch uses to choose an
 * action. The index given here must therefore match the intended case there.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import soup.neumorphism.NeumorphCardView;

public class SupportFragment extends Fragment {

    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_destek, container, false);
        // The listener reads this context when a card is tapped, so it must be set before any
        // click can arrive.
        this.context = rootView.getContext();
        ImageView iv_back_btn = (ImageView) rootView.findViewById(R.id.iv_back_btn);
        NeumorphCardView ll_duyurular = (NeumorphCardView) rootView.findViewById(R.id.ll_duyurular);
        NeumorphCardView ll_sik_sorulanlar = (NeumorphCardView) rootView.findViewById(R.id.ll_sik_sorulanlar);
        NeumorphCardView ll_soru_gorus = (NeumorphCardView) rootView.findViewById(R.id.ll_soru_gorus);
        NeumorphCardView ll_uyarilar = (NeumorphCardView) rootView.findViewById(R.id.ll_uyarilar);
        NeumorphCardView ll_tavsiye = (NeumorphCardView) rootView.findViewById(R.id.ll_tavsiye);
        NeumorphCardView ll_test_kullanicisi = (NeumorphCardView) rootView.findViewById(R.id.ll_test_kullanicisi);
        // Index 6, for ll_sik_sorulanlar, has no case of its own and falls to the listener's
        // default branch.
        ll_tavsiye.setOnClickListener(new SupportItemClickListener(this, 0));
        ll_test_kullanicisi.setOnClickListener(new SupportItemClickListener(this,  1));
        iv_back_btn.setOnClickListener(new SupportItemClickListener(this, 2));
        ll_soru_gorus.setOnClickListener(new SupportItemClickListener(this, 3));
        ll_uyarilar.setOnClickListener(new SupportItemClickListener(this,  4));
        ll_duyurular.setOnClickListener(new SupportItemClickListener(this, 5));
        ll_sik_sorulanlar.setOnClickListener(new SupportItemClickListener(this, 6));
        return rootView;
    }
}
