/*
 * Handles a tap on one of three tab labels by showing only the icon under that tab and moving the
 * pager to the matching page.
 */
package prayer.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public final class TabClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each tab label gets its own listener instance.
     */
    private final int position;
    private final ViewPager pager;
    private final ImageView firstIcon, secondIcon, thirdIcon;

    public TabClickListener(ImageView iv1, ImageView iv2, ImageView iv3, ViewPager vp, int position) {
        this.position = position;
        this.firstIcon = iv1;
        this.secondIcon = iv2;
        this.thirdIcon = iv3;
        this.pager = vp;
    }

    @Override
    public void onClick(View view) {
        // Positions 0 and 1 select those pages, and any other value, not only 2, selects the third
        // page.
        switch (position) {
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
            default: // Arapça
                firstIcon.setVisibility(View.GONE);
                secondIcon.setVisibility(View.GONE);
                thirdIcon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(2);
                break;
        }
    }
}
