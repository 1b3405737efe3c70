/*
 * Holds the views of one DuaAdapter kind-0 row: the root layout, the dua text, the user counter,
 * the approval icon and the cancel control. The adapter reference gives bind code the adapter's
 * context for loading the icon.
 */
package app.content.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

public final class MyRequestViewHolder extends RecyclerView.ViewHolder {
  public final DuaAdapter adapter;
  public final LinearLayout llDuaItem;
  public final ImageView ivApproved;
  public final TextView tvDua;
  public final TextView tvUserCounter;
  public final LinearLayout llCancel;

  public MyRequestViewHolder(DuaAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    this.tvDua = itemView.findViewById(R.id.tv_dua);
    this.tvUserCounter = itemView.findViewById(R.id.tv_user_counter);
    // The view with id ll_iptal becomes llCancel, which onBindViewHolder wires to a
    // DuaRowClickListener with code 7.
    this.llCancel = itemView.findViewById(R.id.ll_iptal);
    this.ivApproved = itemView.findViewById(R.id.iw_is_onay);
    this.llDuaItem = itemView.findViewById(R.id.ll_dua_item);


  }
}
