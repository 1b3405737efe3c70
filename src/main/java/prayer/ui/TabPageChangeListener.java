/*
 * Keeps the three tab icons in step with the pager when the page changes by swiping, so only the
 * selected page's icon stays visible, the same result a tab tap gives.
 */
package prayer.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ViewPager pager;
    private final ImageView firstIcon, secondIcon, thirdIcon;

    public TabPageChangeListener(ImageView iv1, ImageView iv2, ImageView iv3, ViewPager vp) {
        this.firstIcon = iv1;
        this.secondIcon = iv2;
        this.thirdIcon = iv3;
        this.pager = vp;
    }

    /**
     * Scroll progress is ignored, and only the page selection updates the icons.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int vPosition) {
        // Unlike the tap listener, a position outside 0 to 2 leaves the icons and the page
        // unchanged.
        switch (vPosition) {
            case 0: // Okunuşu
                firstIcon.setVisibility(View.VISIBLE);
                secondIcon.setVisibility(View.GONE);
                thirdIcon.setVisibility(View.GONE);
                pager.setCurrentItem(0);
                break;
            case 1: // Türkçe
                firstIcon.setVisibility(View.GONE);
                secondIcon.setVisibility(View.VISIBLE);
                thirdIcon.setVisibility(View.GONE);
                pager.setCurrentItem(1);
                break;
            case 2: // Arapça
                firstIcon.setVisibility(View.GONE);
                secondIcon.setVisibility(View.GONE);
                thirdIcon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
