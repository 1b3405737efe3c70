/*
 * Holds the views of one dua row for ContentAdapter: the root layout, the text, the user counter,
 * the like icon, and the like and hide controls. The adapter reference lets bind code and
 * listeners reach the adapter's state from the holder. Like PendingViewHolder, it reads the ids
 * tv_dua, iv_like, tv_user_counter, ll_hide and ll_dua_item, and it also keeps ll_like as a field.
 */
package app.content.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

public final class DuaViewHolder extends RecyclerView.ViewHolder {
  public final ContentAdapter adapter;
  public final LinearLayout llDuaItem;
  public final ImageView ivLike;
  public final TextView tvDua;
  public final TextView tvUserCounter;
  public final LinearLayout llLike;
  public final LinearLayout llHide;


  public DuaViewHolder(ContentAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    this.tvDua = itemView.findViewById(R.id.tv_dua);
    this.ivLike = itemView.findViewById(R.id.iv_like);
    this.tvUserCounter = itemView.findViewById(R.id.tv_user_counter);
    this.llHide = itemView.findViewById(R.id.ll_hide);
    this.llLike = itemView.findViewById(R.id.ll_like);
    this.llDuaItem = itemView.findViewById(R.id.ll_dua_item);


  }
}
