package app.content.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.x1_2;

/**
 * Image-load callback. Kind 0 expects an ImageViewHolder and any other kind an ImageHolder, so
 * kind must match the type of the holder.
 */
public final class ImageLoadListener implements y3.e_2 {
  public final x1_2 holder;
  public final int kind;
  public ImageLoadListener(x1_2 holder,int kind) {
    this.holder = holder;
    this.kind = kind;
  }

  @Override
  public final void a(Object resource, Object model, z3.e_2 target, i3.a_2 dataSource, boolean isFirstResource) {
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
  }

  @Override
  public final void b() {
    switch (kind) {

      case 0:
        ((ImageViewHolder)holder).progress.setVisibility(View.GONE);
        break;
      default:
        break;
    }

  }

  /**
   * Returns false so the image library still applies the resource to its target itself.
   */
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
