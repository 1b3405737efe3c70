/*
 * Holds the views of one DuaAdapter kind-1 row: the root layout, the dua text, the user counter,
 * the like icon and the hide control. The adapter reference gives bind code the adapter's context
 * for loading the like drawable.
 */
package app.content.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

public final class PendingViewHolder extends RecyclerView.ViewHolder {
  public final DuaAdapter adapter;
  public final LinearLayout llDuaItem;
  public final ImageView ivLike;
  public final TextView tvDua;
  public final TextView tvUserCounter;
  public final LinearLayout llHide;

  public PendingViewHolder(DuaAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;

    this.tvDua = itemView.findViewById(R.id.tv_dua);
    this.ivLike = itemView.findViewById(R.id.iv_like);
    this.tvUserCounter = itemView.findViewById(R.id.tv_user_counter);
    // llHide is shown or hidden on each bind, depending on whether the row's userId matches the
    // signed-in user, and it receives a DuaRowClickListener with code 8.
    this.llHide = itemView.findViewById(R.id.ll_hide);
    LinearLayout llLike = itemView.findViewById(R.id.ll_like);
    this.llDuaItem = itemView.findViewById(R.id.ll_dua_item);

  }


}
