package app.ui;

import android.widget.ProgressBar;

import imagesource.DataSource;
import imageloading.ImageLoadListener;
import imagetarget.DataTarget;

/**
 * Image-load listener that hides a progress bar when an image resource is ready.
 */
public final class ProgressHideListener implements ImageLoadListener {
    public final ProgressBar progressBar;

    public ProgressHideListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, DataTarget target, DataSource dataSource, boolean isFirstResource) {
        // 8 is View.GONE, so the bar takes no layout space once the image has arrived.
        this.progressBar.setVisibility(8);
    }

    /**
     * A cleared load leaves the bar exactly as it is.
     */
    @Override
    public final void onLoadCleared() {}
}
