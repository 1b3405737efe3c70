/*
 * Holds the image, the share layout and the progress bar of one image row for ContentAdapter.
 * ImageLoadListener with kind 0 casts its holder to this class and hides the progress bar.
 */
package app.content.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
  public final ImageView image;
  public final LinearLayout shareLayout;
  public final ContentAdapter adapter;
  public final ProgressBar progress;
  public ImageViewHolder(ContentAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    this.image = view.findViewById(R.id.iv_image);
    this.shareLayout = (view.findViewById(R.id.ll_paylas));
    this.progress = view.findViewById(R.id.pb_1);
  }
}
