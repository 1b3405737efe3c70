/*
 * Backs one RecyclerView with one of four row kinds, fixed per instance by viewType: story topics,
 * dua entries, hikmetname images or multimedia wallpaper thumbnails. The constructor used sets
 * both viewType and what the untyped extra field holds. onCreateViewHolder and onBindViewHolder
 * both switch on that field, so one list never mixes kinds. Holders keep a reference back to the
 * adapter and reach items, context and extra through it. Dua rows pass taps to DuaClickListener,
 * whose dialog listeners cast extra to a FragmentManager.
 */
package app.content.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.lanrevio.ezanvaktipro.activity.MultimedyaTamekranActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.DiniHikaye;
import com.lanrevio.ezanvaktipro.entity.hikmetname.HikmetModel;
import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaImage;

import firebase.FirebaseHolder;
import app.content.model.DuaItem;
import app.ui.AppResources;

import java.util.ArrayList;
import java.util.List;

public final class ContentAdapter extends RecyclerView.Adapter {
    /**
     * Row kind for every position: 0 topic, 1 dua, 2 hikmetname image, any other value multimedia
     * image. It is never changed after construction.
     */
    public final int viewType;
    /**
     * Elements are cast to DiniHikaye, DuaItem, HikmetModel or MultimediaImage according to
     * viewType, so the list must hold only that type.
     */
    public List items;
    public final Context context;
    /**
     * Per-mode object: a LayoutInflater for kind 3, the URL path segment for kind 2, or the
     * caller's handler from the four-argument constructor. Topic rows read that handler as an
     * OnItemClickListener, and the dua dialogs read it as a FragmentManager.
     */
    public Object extra;

    /**
     * The inflater is kept in extra because the default branch of onCreateViewHolder inflates
     * through it rather than from the parent.
     */
    public ContentAdapter(Context context, List itemsList) {
        this.viewType = 3;
        this.extra = LayoutInflater.from(context);
        this.context = context;
        this.items = itemsList;
    }

    /**
     * Dua rows need a FragmentManager as handler for their dialogs to navigate. A null handler
     * leaves topic rows ignoring taps.
     */
    public ContentAdapter(Context context, List items, Object handler, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
        this.extra = handler;
    }

    /**
     * type picks the path segment stored in extra, later placed between the api_hikmetname base
     * and the image link. Values outside 0 to 3 leave extra null.
     */
    public ContentAdapter(FragmentActivity context, ArrayList items, int type) {
        this.viewType = 2;
        this.context = context;
        this.items = items;
        String url = null;
        switch (type) {
            case 0:
                url = "ayet/";
                break;
            case 1:
                url = "hadis/";
                break;
            case 2:
                url = "en/ayet/";
                break;
            case 3:
                url = "en/hadis/";
                break;
        }
        this.extra = url;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * The viewType parameter is not read. getItemViewType is not overridden, so the field set by
     * the constructor picks the layout for all rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View topicView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dini_hikaye_anasayfa, parent, false);
                return new TopicViewHolder(this, topicView);
            case 1:
                View duaView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dua_kardesligi_dua_bekleyenler, parent, false);
                return new DuaViewHolder(this, duaView);
            case 2:
                View hikmetnameView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hikmetname_anasayfa, parent, false);
                return new ImageViewHolder(this, hikmetnameView);
            default:
                View multiView = ((LayoutInflater) extra).inflate(R.layout.multimedya_duvar_kagitlari, parent, false);
                return new ImageHolder(this, multiView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (viewType) {
            case 0:
                TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
                DiniHikaye topic = (DiniHikaye) items.get(position);
                topicViewHolder.topicText.setText(topic.getTopic());
                break;
            case 1:
                DuaViewHolder duaViewHolder = (DuaViewHolder) holder;
                DuaItem dua = (DuaItem) duaViewHolder.adapter.items.get(position);
                // A hidden dua stays in items, but its whole row is collapsed with GONE, so
                // adapter positions keep matching the list.
                if (!dua.hidden) {
                    duaViewHolder.llDuaItem.setVisibility(View.VISIBLE);
                    duaViewHolder.tvDua.setText(dua.text);
                    duaViewHolder.tvUserCounter.setText(String.valueOf(dua.userCount));

                    String currentUserId = ((FirebaseAuth) FirebaseHolder.getInstance().auth).getUid();
                    // The hide control is removed on the current user's own dua. With no signed-in
                    // user getUid gives null, equals returns false, and the control stays visible.
                    if (dua.userId.equals(currentUserId)) {
                        duaViewHolder.llHide.setVisibility(View.GONE);
                    } else {
                        duaViewHolder.llHide.setVisibility(View.VISIBLE);
                    }

                    // Listeners are rebuilt on every bind and carry this position as an index into
                    // items: action 0 likes, action 1 hides.
                    duaViewHolder.llLike.setOnClickListener(new DuaClickListener(duaViewHolder, position, 0));
                    duaViewHolder.llHide.setOnClickListener(new DuaClickListener(duaViewHolder, position, 1));
                } else {
                    duaViewHolder.llDuaItem.setVisibility(View.GONE);
                }
                break;
            case 2:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                HikmetModel hikmetEntity = (HikmetModel) items.get(position);

                // The spinner is shown at the start of every bind because a recycled holder may
                // still show an earlier row's state. With type 0 and a link of 42, the request is
                // the api_hikmetname string followed by ayet/42.jpg.
                imageViewHolder.progress.setVisibility(View.VISIBLE);

                // Load hikmetname image using Glide
                com.bumptech.glide.Glide.with(imageViewHolder.adapter.context)
                        .load(AppResources.getInstance(imageViewHolder.adapter.context).getString(R.string.api_hikmetname) + (String) imageViewHolder.adapter.extra + hikmetEntity.getLink() + ".jpg")
                        .listener(new ImageLoadListener(imageViewHolder, 0))
                        .into(imageViewHolder.image);

                // Share downloads the picture, brands it and opens the chooser (DownloadTask kind 1).
                imageViewHolder.shareLayout.setOnClickListener(v -> new app.ui.DownloadTask(imageViewHolder.adapter, imageViewHolder.adapter.context, hikmetEntity, 1).execute());
                break;
            default:
                ImageHolder imageHolder = (ImageHolder) holder;
                MultimediaImage multimediaImage = (MultimediaImage) items.get(position);
                // Only the _tb.jpg thumbnail is fetched for the list, decoded at 300 by 300 and
                // center-cropped to fill the cell.
                imageHolder.progressBar.setVisibility(View.VISIBLE);

                // Load the multimedia image using Glide
                com.bumptech.glide.Glide.with(imageHolder.adapter.context)
                        .load(AppResources.getInstance(imageHolder.adapter.context).getString(R.string.api_multi_meadia2) + multimediaImage.getLink() + "_tb.jpg")
                        .override(300, 300).centerCrop()
                        .listener(new ImageLoadListener(imageHolder, 1))
                        .into(imageHolder.image);

                // A tap opens the full-screen pager at this wallpaper, with the whole list as JSON.
                imageHolder.image.setOnClickListener(v -> {
                    Intent intent = new Intent(imageHolder.adapter.context, MultimedyaTamekranActivity.class);
                    // The whole list is serialized with Gson so the full-screen activity can page
                    // through every wallpaper, and position tells it where to start.
                    intent.putExtra("position", position);
                    intent.putExtra("image_json", new Gson().toJson(imageHolder.adapter.items));
                    imageHolder.adapter.context.startActivity(intent);
                });
                break;
        }
    }
}
