/*
 * Switches a two-tab screen when a tab label is clicked. Each listener sets both cards' shape
 * types and both tabs' typefaces, then moves the pager to page 0 or 1. Typefaces are applied
 * exactly as passed, so the caller decides which tab is bold.
 */
package app.multimedia;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import soup.neumorphism.NeumorphCardView;

public final class TabClickListener implements View.OnClickListener {

    /**
     * Only 0 is checked; any other value acts as the second tab.
     */
    public final int tabIndex;
    public final NeumorphCardView firstCard;
    public final NeumorphCardView secondCard;
    public final TextView firstTab;
    public final Typeface firstTabTypeface;
    public final TextView secondTab;
    public final Typeface secondTabTypeface;
    public final ViewPager pager;

    public TabClickListener(NeumorphCardView card1, NeumorphCardView card2,
                            TextView tab1View, Typeface tab1Font,
                            TextView tab2View, Typeface tab2Font,
                            ViewPager viewPager, int index) {

        this.tabIndex = index;
        this.firstCard = card1;
        this.secondCard = card2;
        this.firstTab = tab1View;
        this.firstTabTypeface = tab1Font;
        this.secondTab = tab2View;
        this.secondTabTypeface = tab2Font;
        this.pager = viewPager;
    }

    @Override
    public final void onClick(View view) {
        int currentIndex = this.tabIndex;
        ViewPager viewPager = this.pager;
        Typeface secondFont = this.secondTabTypeface;
        TextView secondText = this.secondTab;
        Typeface firstFont = this.firstTabTypeface;
        TextView firstText = this.firstTab;
        NeumorphCardView card2 = this.secondCard;
        NeumorphCardView card1 = this.firstCard;

        // Index 0 gives card shapes 1 and 0 and page 0; any other index gives 0 and 1 and page 1.
        // The fonts are applied the same way in both branches.
        switch (currentIndex) {
            case 0:
                card1.setShapeType(1);
                card2.setShapeType(0);
                firstText.setTypeface(firstFont);
                secondText.setTypeface(secondFont);
                viewPager.setCurrentItem(0);
                break;
            default:
                card1.setShapeType(0);
                card2.setShapeType(1);
                firstText.setTypeface(firstFont);
                secondText.setTypeface(secondFont);
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
