/*
 * Pages full-screen images for a view pager from a list of MultimediaImage entries. The
 * constructor reads the screen size once. Each page built by instantiateItem uses that size to
 * scale the image that Glide loads from a URL made of a string resource and the entry's link. The
 * page view itself is the key handed back to the pager, which is why isViewFromObject compares by
 * identity and destroyItem casts the key to a View.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.lanrevio.ezanvaktipro.activity.MultimedyaTamekranActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaImage;

import java.util.ArrayList;
import java.util.List;

import app.ui.AppResources;

public final class FullScreenImageAdapter extends PagerAdapter {
    public final int screenHeight;
    public List images;
    public final int screenWidth;
    public final Context context;

    public FullScreenImageAdapter(MultimedyaTamekranActivity Activity, Context root, List list) {
        // The tap handler later casts this context to MultimedyaTamekranActivity, so the context
        // passed in has to be that activity.
        this.context = root;
        this.images = list;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (list == null) {
            this.images = new ArrayList();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
    }

    // Removes a page that the pager no longer shows.
    @Override
    public final void destroyItem(ViewGroup chargedView, int position, Object object) {
        chargedView.removeView((View)object);
    }

    // Number of pages.
    @Override
    public final int getCount() {
        return this.images.size();
    }

    // Builds the page for the given position and loads its image.
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Context context = this.context;
        // Inflated without attaching to the container, because the view is added to the container
        // by hand before it is returned.
        ViewGroup newView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.view_pager_item_full_screen_image, container, false);
        ImageView imageView = (ImageView) newView.findViewById(R.id.iv_home);
        ProgressBar progressBar = (ProgressBar) newView.findViewById(R.id.pb_1);
        progressBar.setVisibility(View.VISIBLE);
        // For an entry whose link is 42, the URL is the resource string followed by
        // 3200x2560/3200x2560_42.jpg. The progress bar made visible above is handed to
        // ProgressHideListener along with the load.
        com.bumptech.glide.Glide.with(context).load(AppResources.getInstance(context).getString(R.string.api_multi_meadia2) + "3200x2560/3200x2560_" + ((MultimediaImage)this.images.get(position)).getLink() + ".jpg").override(this.screenWidth, this.screenHeight).listener(new ProgressHideListener(progressBar)).into(imageView);
        // A tap on the image closes the full-screen view.
        imageView.setOnClickListener(v -> ((MultimedyaTamekranActivity) this.context).onBackPressed());
        container.addView(newView);
        return newView;
    }

    // Whether the page view belongs to the given key object.
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
