/*
 * Lists the shared zikirs stored in the Firestore collection Zikirs. The view starts with an empty
 * items list behind a ZikirListAdapter and a visible progress frame. The query result goes to
 * ActionListener with mode 10, which holds this fragment and so its public list, adapter and
 * progress fields. A banner ad is loaded unless AdManager reports the user as ad-free.
 */
package app.ui.zikir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.content.ui.ZikirListAdapter;
import app.quran.ui.NavigationClickListener;
import app.remote.ActionListener;
import com.google.android.gms.ads.AdSize;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrevio.ezanvaktipro.alarm.R;

import ads.AdManager;
import firebase.FirebaseHolder;

import java.util.ArrayList;

public class OnlineZikirlerFragment extends Fragment {

    public View rootView;
    public FrameLayout progressFrame;
    public ListView listView;
    public ArrayList items;
    public ZikirListAdapter zikirAdapter;

    public int secilenIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_online_zikirler, container, false);

        ImageView iv_back_btn = rootView.findViewById(R.id.iv_back_btn);
        this.listView = rootView.findViewById(R.id.lv_zikirler_list);
        progressFrame = rootView.findViewById(R.id.fl_progress);
        items = new ArrayList<>();
        zikirAdapter = new ZikirListAdapter(getActivity(), items, getFragmentManager(), 0);
        listView.setAdapter(zikirAdapter);

        // The progress frame is shown before the query starts, and nothing in this class hides it
        // again.
        progressFrame.setVisibility(View.VISIBLE);
        FirebaseFirestore mFirestore = (FirebaseFirestore) FirebaseHolder.getInstance().firestore;
        mFirestore.collection("Zikirs").get().addOnCompleteListener(new ActionListener(this, 10));

        iv_back_btn.setOnClickListener(new NavigationClickListener(this, 11));

        LinearLayout ll_admob = rootView.findViewById(R.id.ll_admob);
        // For ad-free users the banner container is made INVISIBLE, which still keeps its space in
        // the layout.
        if (!AdManager.getInstance(getContext()).isAdFree()) {
            AdManager.getInstance(getContext()).loadBannerAd(getContext(), AdSize.BANNER, ll_admob);
        } else
            ll_admob.setVisibility(View.INVISIBLE);

        return rootView;
    }

}
