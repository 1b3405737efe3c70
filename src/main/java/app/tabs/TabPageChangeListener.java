/*
 * Keeps the tab cards and label fonts in step with the pager's selected page, so a swipe restyles
 * the tabs just as a tap does; only onPageSelected has a body.
 */
package app.tabs;

import android.graphics.Typeface;

import androidx.viewpager.widget.ViewPager;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final Typeface boldTypeface;
    public final Typeface normalTypeface;
    public final SurahFragment owner;

    public TabPageChangeListener(SurahFragment owner,Typeface boldTypeface,Typeface normalTypeface) {
        this.owner = owner;
        this.boldTypeface = boldTypeface;
        this.normalTypeface = normalTypeface;
    }



    @Override
    public void onPageScrolled(int i,float v,int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // Unlike the tap listener, this one names each label's font directly, so it must be built
        // with avenirbold first. Any page other than 0 or 1 leaves the styles unchanged.
        switch (i) {
            case 0:
                owner.neoCardOne.setShapeType(0);
                owner.neoCardTwo.setShapeType(1);
                owner.listTab.setTypeface(boldTypeface);
                owner.mapTab.setTypeface(normalTypeface);
                break;
            case 1:
                owner.neoCardOne.setShapeType(1);
                owner.neoCardTwo.setShapeType(0);
                owner.listTab.setTypeface(normalTypeface);
                owner.mapTab.setTypeface(boldTypeface);
                break;
        }
    }
}
