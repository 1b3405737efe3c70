/*
 * Feeds a RecyclerView from a list of string maps, with one map per row. Each row is inflated from
 * a fixed layout into a DiniGunlerViewHolder, and binding copies six of the map's string values
 * into that holder's text views. The inflater lives in a static field that the constructor sets,
 * so every instance uses the inflater of the most recently built adapter.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.HashMap;
import java.util.List;

public final class DiniGunlerAdapter extends RecyclerView.Adapter {
    public static LayoutInflater inflater;
    public final List items;

    public DiniGunlerAdapter(FragmentActivity activity, List arrayList) {
        this.items = arrayList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiniGunlerViewHolder viewHolder = (DiniGunlerViewHolder) holder;
        // Each value is looked up by key in the row's map and cast to String, so a missing key
        // yields null text.
        String str = (String) ((HashMap) this.items.get(position)).get("hicri_tarih");
        String str2 = (String) ((HashMap) this.items.get(position)).get("miladi_tarih");
        String str3 = (String) ((HashMap) this.items.get(position)).get("miladi_yil");
        String str4 = (String) ((HashMap) this.items.get(position)).get("miladi_ay");
        String str5 = (String) ((HashMap) this.items.get(position)).get("miladi_gun");
        String str6 = (String) ((HashMap) this.items.get(position)).get("dini_gun");
        String str7 = (String) ((HashMap) this.items.get(position)).get("aciklama");
        viewHolder.hijriDateView.setText(str);
        viewHolder.yearView.setText(str3);
        viewHolder.gregorianDateView.setText(str2);
        viewHolder.monthView.setText(str4);
        viewHolder.dayView.setText(str5);
        viewHolder.religiousDayView.setText(str6);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        // The row is inflated with attachToRoot false, so RecyclerView attaches the view itself.
        return new DiniGunlerViewHolder(this, inflater.inflate(R.layout.dini_gunler_fragment_adapter, viewGroup, false));
    }
}
