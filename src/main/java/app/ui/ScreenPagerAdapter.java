/*
 * PagerAdapter whose pages already exist in a layout, chosen by kind. instantiateItem looks up
 * ll_page_one, two or three instead of creating views. Kind 0 searches a YakindakiCamilerActivity,
 * kind 1 a Fragment's view, and any other kind a DetailFragment's rootView. target's runtime type
 * must match kind, or the cast throws.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import app.multimedia.DetailFragment;

import com.lanrevio.ezanvaktipro.activity.YakindakiCamilerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

public final class ScreenPagerAdapter extends PagerAdapter {
    public final int kind;
    public final Object target;

    public ScreenPagerAdapter(Object target, int i) {
        super();
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        switch (this.kind) {
            // Kind 1 leaves its pages in place when the pager discards one.
            case 1:
                return;
            default:
                super.destroyItem(view, i, obj);
                throw null;
        }
    }

    // Kind 1 shows three pages, the others two
    @Override
    public final int getCount() {
        switch (this.kind) {
            case 1:
                return 3;
            default:
                return 2;
        }
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        int kind = this.kind;
        // viewId stays 0 for a position the kind does not cover.
        int viewId = 0;
        Object obj = this.target;


        switch (kind) {
            case 0:
                if (i != 0) {
                    if (i == 1) {
                        viewId = R.id.ll_page_two;
                    }
                } else {
                    viewId = R.id.ll_page_one;
                }
                // Example: kind 0 at position 1 looks up ll_page_two in the activity's layout.
                return ((YakindakiCamilerActivity) obj).findViewById(viewId);
            case 1:
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            viewId = R.id.ll_page_three;
                        }
                    } else {
                        viewId = R.id.ll_page_two;
                    }
                } else {
                    viewId = R.id.ll_page_one;
                }
                // getView() is null until the fragment's view has been created, so kind 1 can page
                // only after that.
                return ((Fragment) obj).getView().findViewById(viewId);
            default:
                if (i != 0) {
                    if (i == 1) {
                        viewId = R.id.ll_page_two;
                    }
                } else {
                    viewId = R.id.ll_page_one;
                }
                return ((DetailFragment) obj).rootView.findViewById(viewId);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        int kind = this.kind;
        boolean z = true;
        switch (kind) {
            case 0:
                // instantiateItem returns the page view itself, so for every kind a view matches
                // only the identical object.
                return view != obj ? false : z;
            case 1:
                return view != obj ? false : z;
            default:
                return view != obj ? false : z;
        }
    }
}
