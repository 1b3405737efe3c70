/*
 * Reacts to page selection by resetting all three cards and titles to the unselected look, then
 * giving the card for the new position shape type 0 and its title the bold font. Only
 * onPageSelected does work; the two scroll callbacks are left empty because the highlight changes
 * only once a page is settled on.
 */
package pager;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.ui.zikir.ZikirFragment;
import soup.neumorphism.NeumorphCardView;

/**
 * Keeps the online counter's three tab cards in step with the pager when the user swipes.
 */
public final class ZikirPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ZikirFragment owner;
    public final NeumorphCardView card1, card2, card3;
    public final TextView title1, title2, title3;

    public ZikirPageChangeListener(ZikirFragment owner, NeumorphCardView card1, NeumorphCardView card2, NeumorphCardView card3, TextView title1, TextView title2, TextView title3) {
        this.owner = owner;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
    }

    @Override
    public void onPageSelected(int position) {
        // Both fonts are looked up from the owner's context on every selection, so requireContext
        // throws if the fragment is no longer attached when the pager calls back.
        Typeface boldFont = ResourcesCompat.getFont(owner.requireContext(), R.font.avenirbold);
        Typeface normalFont = ResourcesCompat.getFont(owner.requireContext(), R.font.avenirnormal);
        // Resetting all three first lets the previous tab lose its highlight without the listener
        // having to remember which one it was.
        card1.setShapeType(1);
        card2.setShapeType(1);
        card3.setShapeType(1);
        title1.setTypeface(normalFont);
        title2.setTypeface(normalFont);
        title3.setTypeface(normalFont);
        // Any position other than 0 or 1 picks the third card, e.g. position 2 gives card3 and
        // title3.
        NeumorphCardView card = position == 0 ? card1 : position == 1 ? card2 : card3;
        TextView title = position == 0 ? title1 : position == 1 ? title2 : title3;
        card.setShapeType(0);
        title.setTypeface(boldFont);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
