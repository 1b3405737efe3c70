/*
 * Click handler for the three tab cards on the dua list screen. Each mode highlights its own card
 * and label, then moves the owner's ViewPager to page 0, 1 or 2. Modes 0 and 1 select the first
 * two tabs, and any other value selects the third. The styling matches PagerPageChangeListener's
 * mode 0, so a page change that listener reports repeats the same result.
 */
package app.dua;

import android.graphics.Typeface;
import android.view.View;

import com.lanrevio.ezanvaktipro.alarm.R;

import androidx.core.content.res.ResourcesCompat;

import soup.neumorphism.NeumorphCardView;

public final class PagerTabListener implements View.OnClickListener {
    public final int mode;
    public final DuaListFragment owner;
    public final NeumorphCardView card1,card2,card3;
    public PagerTabListener(DuaListFragment owner, NeumorphCardView card1, NeumorphCardView card2, NeumorphCardView card3, int mode){
        this.mode=mode;
        this.owner=owner;
        this.card1=card1;
        this.card2=card2;
        this.card3=card3;
    }
    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0: {
                Typeface boldFont = ResourcesCompat.getFont(owner.requireContext(), R.font.avenirbold);
                Typeface normalFont = ResourcesCompat.getFont(owner.requireContext(), R.font.avenirnormal);
                // All cards go to shape 1 and all labels to the normal font before the clicked tab
                // gets shape 0 and bold. That clears whichever tab was active before.
                card1.setShapeType(1);
                card2.setShapeType(1);
                card3.setShapeType(1);
                owner.tab1Text.setTypeface(normalFont);
                owner.tab2Text.setTypeface(normalFont);
                owner.tab3Text.setTypeface(normalFont);
                card1.setShapeType(0);
                owner.tab1Text.setTypeface(boldFont);
                // The styling is applied before the page moves, so the strip updates even when the
                // pager is already on that page.
                owner.viewPager.setCurrentItem(0);
                break;
            }
            case 1: {
                Typeface boldFont = ResourcesCompat.getFont(owner.requireContext(), R.font.avenirbold);
                Typeface normalFont = ResourcesCompat.getFont(owner.requireContext(), R.font.avenirnormal);
                card1.setShapeType(1);
                card2.setShapeType(1);
                card3.setShapeType(1);
                owner.tab1Text.setTypeface(normalFont);
                owner.tab2Text.setTypeface(normalFont);
                owner.tab3Text.setTypeface(normalFont);
                card2.setShapeType(0);
                owner.tab2Text.setTypeface(boldFont);
                owner.viewPager.setCurrentItem(1);
                break;
            }
            // The default branch covers mode 2 and any out-of-range value, all of which select the
            // third page.
            default: {
                Typeface boldFont = ResourcesCompat.getFont(owner.requireContext(), R.font.avenirbold);
                Typeface normalFont = ResourcesCompat.getFont(owner.requireContext(), R.font.avenirnormal);
                card1.setShapeType(1);
                card2.setShapeType(1);
                card3.setShapeType(1);
                owner.tab1Text.setTypeface(normalFont);
                owner.tab2Text.setTypeface(normalFont);
                owner.tab3Text.setTypeface(normalFont);
                card3.setShapeType(0);
                owner.tab3Text.setTypeface(boldFont);
                owner.viewPager.setCurrentItem(2);
            }
        }
    }
}
