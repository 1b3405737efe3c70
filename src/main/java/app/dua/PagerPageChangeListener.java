/*
 * Keeps a three-card tab strip in step with a ViewPager's selected page. Mode 0 is for the dua
 * list screen and any other mode is for the ZikirmatikFragment screen. On each selection it first
 * sets all three cards to shape type 1 and all three tab labels to the normal font. It then gives
 * the card and label at the selected position shape type 0 and the bold font. The scroll callbacks
 * are empty, so the strip only changes when a page selection completes.
 */
package app.dua;

import android.graphics.Typeface;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import app.ui.zikir.ZikirmatikFragment;

import soup.neumorphism.NeumorphCardView;

public final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Mode 0 casts fragment to DuaListFragment and any other mode casts it to ZikirmatikFragment,
     * so a mismatched mode throws ClassCastException on the first page change.
     */
    public final int mode;
    public final androidx.fragment.app.Fragment fragment;
    public final soup.neumorphism.NeumorphCardView card1,card2,card3;
    public PagerPageChangeListener(Fragment fragment, NeumorphCardView card1, NeumorphCardView card2, NeumorphCardView card3, int mode){
        this.mode=mode;
        this.fragment=fragment;
        this.card1=card1;
        this.card2=card2;
        this.card3=card3;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (mode){
            case 0: {
                DuaListFragment listFragment = (DuaListFragment) fragment;
                // requireContext throws if the fragment is detached when the page event arrives.
                Typeface boldFont = ResourcesCompat.getFont(listFragment.requireContext(), R.font.avenirbold);
                Typeface normalFont = ResourcesCompat.getFont(listFragment.requireContext(), R.font.avenirnormal);
                // Resetting first clears the old tab without tracking which one it was. For
                // example, going from page 0 to page 2 sets card1 back to 1 and card3 to 0.
                card1.setShapeType(1);
                card2.setShapeType(1);
                card3.setShapeType(1);
                listFragment.tab1Text.setTypeface(normalFont);
                listFragment.tab2Text.setTypeface(normalFont);
                listFragment.tab3Text.setTypeface(normalFont);
                // A position outside 0 to 2 leaves every card unselected.
                switch(position){
                    case 0:
                        card1.setShapeType(0);
                        listFragment.tab1Text.setTypeface(boldFont);
                        break;
                    case 1:
                        card2.setShapeType(0);
                        listFragment.tab2Text.setTypeface(boldFont);
                        break;
                    case 2:
                        card3.setShapeType(0);
                        listFragment.tab3Text.setTypeface(boldFont);
                }
                break;
            }
            default: {
                ZikirmatikFragment zikirmatikFragment = (ZikirmatikFragment) fragment;
                Typeface boldFont = ResourcesCompat.getFont(zikirmatikFragment.requireContext(), R.font.avenirbold);
                Typeface normalFont = ResourcesCompat.getFont(zikirmatikFragment.requireContext(), R.font.avenirnormal);
                card1.setShapeType(1);
                card2.setShapeType(1);
                card3.setShapeType(1);
                zikirmatikFragment.tab1Text.setTypeface(normalFont);
                zikirmatikFragment.tab2Text.setTypeface(normalFont);
                zikirmatikFragment.tab3Text.setTypeface(normalFont);
                switch(position){
                    case 0:
                        card1.setShapeType(0);
                        zikirmatikFragment.tab1Text.setTypeface(boldFont);
                        // Only this branch also calls setCurrentItem, with the position that was
                        // just selected; the dua list branch leaves the pager alone.
                        zikirmatikFragment.viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        card2.setShapeType(0);
                        zikirmatikFragment.tab2Text.setTypeface(boldFont);
                        zikirmatikFragment.viewPager.setCurrentItem(1);
                        break;
                    case 2:
                        card3.setShapeType(0);
                        zikirmatikFragment.tab3Text.setTypeface(boldFont);
                        zikirmatikFragment.viewPager.setCurrentItem(2);
                }
            }
        }
    }

    /**
     * Intermediate scroll offsets are ignored, so the highlight jumps only once a page is
     * selected.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
