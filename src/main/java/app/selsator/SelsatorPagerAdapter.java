/*
 * Supplies pages to a ViewPager. getCount sets how many pages there are. instantiateItem inflates
 * the page for a position, adds it to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes the view again. The three
 * fields are set once in the constructor, and every method reads them to choose its branch.
 */
package app.selsator;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.lanrevio.ezanvaktipro.alarm.R;

import icegroup.textviewjustify.TextViewJustify;

import java.io.File;

import app.ui.zikir.ZikirFragment;
import app.ui.zikir.ZikirmatikFragment;

/**
 * One adapter serves three screens, chosen by kind. Kind 0 shows prayer-time images from a
 * SelsatorChildFragment, kind 1 shows text pages from a ZikirFragment, and any other kind shows
 * text pages from a ZikirmatikFragment. The fragment must match the kind or the casts fail.
 */
public final class SelsatorPagerAdapter extends PagerAdapter {
    /**
     * Used only to get a LayoutInflater for the page layouts.
     */
    public final Context context;
    /**
     * Cast to the screen type that matches kind; it also supplies the page data: image arrays,
     * prayer time and page texts.
     */
    public final Fragment fragment;
    /**
     * 0 selects images; 1 and any other value select one of the two text screens.
     */
    public final int kind;

    public SelsatorPagerAdapter(Fragment fragment, Context context, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Kind 0 counts the images of the fragment's current prayer time, picked by enum ordinal.
        // An ordinal outside 0 to 4 leaves count at 0, so the pager shows no pages.
        int kind = this.kind;
        int count = 0;
        switch (kind) {
            case 0:
                SelsatorChildFragment childFragment = (SelsatorChildFragment) this.fragment;
                switch (childFragment.prayerTime.ordinal()) {
                    case 0:
                        count = childFragment.sabahImages.length;
                        break;
                    case 1:
                        count = childFragment.ogleImages.length;
                        break;
                    case 2:
                        count = childFragment.ikindiImages.length;
                        break;
                    case 3:
                        count = childFragment.aksamImages.length;
                        break;
                    case 4:
                        count = childFragment.yatsiImages.length;
                        break;
                }
                break;
            // Both text screens always report three pages, matching positions 0 to 2 in
            // instantiateItem.
            default:
                count = 3;
        }

        return count;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        String text;
        TextView textView;
        View view;
        // Labeled block: kind 1 leaves it with break zikirPage to reach the shared addView and
        // return after it, while kind 0 and the default kind return from inside.
        zikirPage: {
            int kind = this.kind;
            Fragment fragment = this.fragment;
            Context context = this.context;
            switch (kind) {
                case 0:
                    // attachToRoot is false so that the view can be added explicitly below; the
                    // pager needs it in the container before the key is returned.
                    view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_pager_selsator_image_layout, container, false);
                    PhotoView imageView = (PhotoView) view.findViewById(R.id.iv_tebihat);
                    SelsatorChildFragment childFragment = (SelsatorChildFragment) fragment;
                    // getActivity() must be non-null, so the fragment must be attached while pages
                    // are created. The file is looked up in the external cache directory under the
                    // prayer time code and the 1-based page number; for example, position 2 gives
                    // "Namaz Vakti Pro/<code>_3.png".
                    File cacheDir = childFragment.getActivity().getExternalCacheDir();
                    StringBuilder path = new StringBuilder("Namaz Vakti Pro/");
                    path.append(childFragment.prayerTime.code);
                    path.append("_");
                    path.append(position + 1);
                    path.append(".png");
                    File imageFile = new File(cacheDir, path.toString());
                    // A missing file leaves the PhotoView without a bitmap instead of failing, so
                    // the page still appears.
                    if (imageFile.exists()) {
                        imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                    }

                    container.addView(view);
                    return view;
                case 1:
                    view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_pager_zikir_layout, container, false);
                    textView = (TextView) view.findViewById(R.id.tv_text);
                    // Positions 0, 1 and 2 map to the first, second and third page text of
                    // zikirData.
                    switch (position) {
                        case 0:
                            text = ((ZikirFragment) fragment).zikirData.firstPageText;
                            textView.setText(text);
                            break zikirPage;
                        case 1:
                            text = ((ZikirFragment) fragment).zikirData.secondPageText;
                            textView.setText(text);
                            break zikirPage;
                        case 2:
                            text = ((ZikirFragment) fragment).zikirData.thirdPageText;
                            textView.setText(text);
                            break zikirPage;
                        // Any other position keeps the layout's own text.
                        default:
                            break zikirPage;
                    }
                default:
                    // Uses the same layout as kind 1, but the text view is cast to
                    // TextViewJustify, so tv_text must be of that type here.
                    View pageView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_pager_zikir_layout, container, false);
                    textView = (TextViewJustify) pageView.findViewById(R.id.tv_text);
                    // Texts come from the fragment's zikir object through getters; positions past
                    // 2 leave the text unset.
                    switch (position) {
                        case 0:
                            text = ((ZikirmatikFragment) fragment).zikir.getFirstPageText();
                            textView.setText(text);
                            break;
                        case 1:
                            text = ((ZikirmatikFragment) fragment).zikir.getSecondPageText();
                            textView.setText(text);
                            break;
                        case 2:
                            text = ((ZikirmatikFragment) fragment).zikir.getThirdPageText();
                            textView.setText(text);
                        default:

                    }

                    container.addView(pageView);
                    return pageView;
            }
        }

        // Reached only from kind 1, after its labeled break.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Every kind falls through to the same test, so the result is view == object in all cases,
        // because the key from instantiateItem is the page view itself.
        boolean same = true;
        switch (this.kind) {
            case 0:
                if (view != object) {
                    same = false;
                }
            case 1:
                if (view != object) {
                    same = false;
                }
            default:
                if (view != object) {
                    same = false;
                }

                return same;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Each kind removes the view that instantiateItem added, since the key object is that
        // view.
        switch (this.kind) {
            case 0:
                container.removeView((View) object);
                return;
            case 1:
                container.removeView((View) object);
                return;
            default:
                container.removeView((View) object);
                return;
        }
    }
}
