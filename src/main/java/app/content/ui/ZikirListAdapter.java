/*
 * Feeds a ListView from one raw list, and the mode sets the list's element type: ZikirData in mode
 * 0, Zikir otherwise. Every row first checks its ad flag and becomes a banner container. Other
 * rows show name, current count over target, and tur. A tap replaces the main container with the
 * detail fragment for that mode and adds it to the back stack. In mode 0 the tap first records the
 * signed-in user as a participant in Firestore.
 */
package app.content.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdSize;
import com.google.firebase.firestore.SetOptions;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.Zikir;

import java.util.Collections;
import java.util.List;

import ads.AdManager;
import app.ui.zikir.ZikirFragment;
import app.ui.zikir.ZikirmatikFragment;
import firebase.FirebaseHolder;
import model.ZikirData;

/**
 * Zikir list rows: mode 0 lists the shared (online) zikirs and joins the user to the one tapped,
 * mode 1 lists the zikirs stored on the device. Ad slots show a banner.
 */
public final class ZikirListAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * Raw list whose element class must match mode. A mismatch throws ClassCastException in
     * getView.
     */
    public final List items;
    public final FragmentManager fragmentManager;
    public final int mode;

    public ZikirListAdapter(Activity activity, List items, FragmentManager fragmentManager, int mode) {
        this.activity = activity;
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable key, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        // The mode decides both the cast and which ad-flag accessor is read. An ad row gets no
        // click listener.
        if (mode == 0 ? ((ZikirData) item).isAds : ((Zikir) item).getIsAds()) {
            // convertView is never reused. Each call builds a fresh container and asks AdManager
            // for a new banner in it.
            LinearLayout adLayout = new LinearLayout(activity);
            AdManager.loadBanner(activity, AdSize.BANNER, adLayout);
            return adLayout;
        }
        // Inflated against parent without attaching, so the layout params come from the list while
        // the ListView keeps control of adding the row.
        View row = LayoutInflater.from(activity).inflate(R.layout.list_item_zikir, parent, false);
        TextView name = row.findViewById(R.id.tv_zikir_adi);
        TextView count = row.findViewById(R.id.tv_zikir_sayac);
        TextView tur = row.findViewById(R.id.tv_zikir_tur);
        if (mode == 0) {
            ZikirData zikirData = (ZikirData) item;
            name.setText(zikirData.text);
            // Shows progress as "count / target", for example 12 and 33 give "12 / 33".
            count.setText(zikirData.count + " / " + zikirData.target);
            tur.setText(zikirData.tur);
            row.setOnClickListener(view -> {
                // Opening a shared zikir makes the user one of its participants.
                String uid = FirebaseHolder.getInstance().auth.getUid();
                // SetOptions.merge keeps any other fields already on the participant document. The
                // write is not awaited, so the fragment switch below runs at once, whether the
                // write succeeds or fails.
                FirebaseHolder.getInstance().firestore.collection("Zikirs").document(zikirData.docId).collection("Users").document(uid)
                        .set(Collections.singletonMap("is_katil", true), SetOptions.merge());
                // Added to the back stack so that Back returns to this list.
                fragmentManager.beginTransaction().replace(R.id.main_container, new ZikirFragment(zikirData), "ZikirFragment").addToBackStack(null).commit();
            });
        } else {
            Zikir zikir = (Zikir) item;
            name.setText(zikir.getZikirAdi());
            count.setText(zikir.getCurrentSayi() + " / " + zikir.getZikirSayisi());
            // The tur value is shown through ZikirmatikFragment.formatTwoDigits, not as a raw
            // number.
            tur.setText(ZikirmatikFragment.formatTwoDigits(zikir.getTur()));
            row.setOnClickListener(view -> fragmentManager.beginTransaction().replace(R.id.main_container, new ZikirmatikFragment(zikir), "ZikirmatikChildFragment").addToBackStack(null).commit());
        }
        return row;
    }
}
