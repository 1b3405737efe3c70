/*
 * Glide RequestListener that hides a row's progress bar once its image is ready. For kind 0 the
 * holder must be an ImageViewHolder; for any other kind it must be an ImageHolder.
 */
package app.content.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
  public final RecyclerView.ViewHolder holder;
  public final int kind;
  public ImageLoadListener(RecyclerView.ViewHolder holder,int kind) {
    this.holder = holder;
    this.kind = kind;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    switch (kind) {

      case 0:
        Drawable drawable = (Drawable) resource;
        hideLoading();
        break;
      default:
        Drawable drawable1 = (Drawable) resource;
        hideLoading();
        break;
    }
    // Returning false lets Glide carry on and set the drawable on the target itself.
    return false;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    switch (kind) {

      case 0:
        ((ImageViewHolder)holder).progress.setVisibility(View.GONE);
        break;
      default:
        break;
    }
    return false;
  }

  public final boolean hideLoading() {
    switch (kind) {

      case 0:
        ((ImageViewHolder)holder).progress.setVisibility(View.GONE);
        break;
      default:
        ((ImageHolder)holder).progressBar.setVisibility(View.GONE);
        break;
    }

    return false;
  }

}
