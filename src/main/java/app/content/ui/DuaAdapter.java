/*
 * Adapter that shows one of three lists, chosen once by the kind given to the constructor: kind 0
 * binds DuaItem rows into MyRequestViewHolder, kind 1 binds DuaItem rows into PendingViewHolder,
 * and any other kind binds TebriKarti cards into ShareViewHolder. Both onCreateViewHolder and
 * onBindViewHolder switch on the stored kind, so every row in one adapter uses the same holder
 * type. Listeners are attached on each bind: DuaRowClickListener with code 7 or 8 for dua rows,
 * and DownloadTask for sharing a card.
 */
package app.content.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.TebriKarti;

import app.content.model.DuaItem;
import app.ui.DownloadTask;
import app.ui.AppResources;
import firebase.FirebaseHolder;

import java.util.ArrayList;
import java.util.List;

public final class DuaAdapter extends RecyclerView.Adapter {

  public final List items;
  public final Context context;
  public final int viewType;



  /**
   * For kinds 0 and 1, items must hold DuaItem objects; for any other kind it must hold TebriKarti
   * objects. The casts in onBindViewHolder throw otherwise.
   */
  public DuaAdapter(Activity activity, List items,  int kind) {

    this.viewType  = kind;
    this.context = activity;
    this.items = items;

  }

  @Override
  public final int getItemCount() {

    // Every branch returns the full list size, so hidden DuaItems still take a position and are
    // only collapsed when bound.
    switch (viewType) {
      case 0:
        return items.size();
      case 1:
        return items.size();
      default:
        return items.size();
    }

  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)  {
    switch (viewType) {
      case 0:
        MyRequestViewHolder duaHolder = (MyRequestViewHolder) holder;
        DuaItem dua = (DuaItem) items.get(position);
        // VISIBLE is set back explicitly because a recycled holder may have been collapsed to GONE
        // for an earlier hidden item.
        if (!dua.hidden) {
          duaHolder.llDuaItem.setVisibility(View.VISIBLE);
          // the icon shows whether the request has been approved
          int iconRes = dua.approved ? R.drawable.ayeni67 : R.drawable.ayeni68;
          Drawable approvedIcon = duaHolder.adapter.context.getDrawable(iconRes);
          duaHolder.ivApproved.setImageDrawable(approvedIcon);
          duaHolder.tvDua.setText(dua.text);
          duaHolder.tvUserCounter.setText(String.valueOf(dua.userCount));
          // A new listener is built on each bind so that it captures the item now shown in this
          // recycled holder, not an earlier one.
          DuaRowClickListener cancelListener = new DuaRowClickListener(7, duaHolder, dua);
          duaHolder.llCancel.setOnClickListener(cancelListener);
        } else {
          duaHolder.llDuaItem.setVisibility(View.GONE);
        }
        break;
      case 1:
        PendingViewHolder pendingHolder = (PendingViewHolder) holder;
        DuaItem dua2 = (DuaItem) items.get(position);
        if (!dua2.hidden) {
          pendingHolder.llDuaItem.setVisibility(View.VISIBLE);
          pendingHolder.tvDua.setText(dua2.text);
          pendingHolder.tvUserCounter.setText(String.valueOf(dua2.userCount));
          // If getUid returns null, equals gives false and the hide control shows. The item's
          // userId must be non-null for this comparison.
          String currentUserId = ((FirebaseAuth) FirebaseHolder.getInstance().auth).getUid();
          // the user's own requests cannot be hidden
          if (dua2.userId.equals(currentUserId)) {
            // Both branches set the visibility, because a recycled holder keeps whatever state the
            // last bind gave it.
            pendingHolder.llHide.setVisibility(View.GONE);
          } else {
            pendingHolder.llHide.setVisibility(View.VISIBLE);
          }
          Drawable likeIcon = pendingHolder.adapter.context.getResources().getDrawable(R.drawable.ayeni66);
          pendingHolder.ivLike.setImageDrawable(likeIcon);
          pendingHolder.llHide.setOnClickListener(new DuaRowClickListener(8, pendingHolder, dua2));
        } else {
          pendingHolder.llDuaItem.setVisibility(View.GONE);
        }
        break;
      default:
        ShareViewHolder shareHolder = (ShareViewHolder) holder;

        TebriKarti karti = (TebriKarti) items.get(position);
        DuaAdapter holderAdapter = shareHolder.adapter;
        // The image address is the api_tebrik_karti string followed by the card link and ".jpg".
        // For a link "abc" it becomes that base plus "abc.jpg".
        Uri uristring = Uri.parse(AppResources.from(holderAdapter.context).getString(R.string.api_tebrik_karti) + karti.getLink() + ".jpg");
        com.bumptech.glide.Glide.with(holderAdapter.context).load(uristring).into(shareHolder.imageView);
        // Share downloads the card and sends it with the app's name and icon drawn on it.
        View.OnClickListener listener = v -> new DownloadTask(holderAdapter, holderAdapter.context, karti, 3).execute();
        shareHolder.shareLayout.setOnClickListener(listener);
        break;
    }


  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // This switches on the adapter's own kind field, not on the viewType argument that
    // RecyclerView passes in.
    switch (this.viewType) {

      case 0:
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dua_kardesligi_dua_isteklerim, parent, false);
        return new MyRequestViewHolder(this, view);

      case 1:
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dua_kardesligi_dua_bekleyenler, parent, false);
        return new PendingViewHolder(this, view2);
    }

    // Any kind other than 0 or 1 falls through to the card layout, which matches the default
    // branch in onBindViewHolder.
    View shView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_item_tebrik_karti_child, parent, false);
    return new ShareViewHolder(this, shView);

  }
}
