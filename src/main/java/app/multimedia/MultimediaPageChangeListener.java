/*
 * Handles ViewPager page changes for two screens with one class, chosen by mode. Mode 0, built for
 * DetailFragment, has two cards and two tabs and reacts in onPageScrolled. Mode 1, built for
 * ZikirFragment, has three cards and three tabs and reacts in onPageSelected. thirdCard and
 * thirdTab are typed Object so mode 0 can store typefaces in them, and every cast in the handlers
 * relies on the mode matching the constructor that ran.
 */
package app.multimedia;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.zikir.ZikirFragment;

import com.lanrevio.ezanvaktipro.alarm.R;


import soup.neumorphism.NeumorphCardView;

public final class MultimediaPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Fixed by the constructor: 0 for the DetailFragment form, 1 for the ZikirFragment form.
     */
    public final int mode;
    public final Fragment fragment;
    public final NeumorphCardView firstCard;
    public final NeumorphCardView secondCard;
    // In mode 0 this holds the typeface of the selected tab instead of a card.
    public final Object thirdCard;
    public final TextView firstTab;
    public final TextView secondTab;
    // In mode 0 this holds the typeface of the unselected tab instead of a text view.
    public final Object thirdTab;

    /**
     * firstTypeface is the font for firstTab while page 0 is showing, and secondTypeface is the
     * font for secondTab.
     */
    public MultimediaPageChangeListener(DetailFragment fragment, NeumorphCardView firstCard,
                                 NeumorphCardView secondCard, TextView firstTab,
                                 Typeface firstTypeface, TextView secondTab,
                                 Typeface secondTypeface) {
        this.mode = 0;
        this.fragment = fragment;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstTab = firstTab;
        this.thirdCard = firstTypeface;
        this.secondTab = secondTab;
        this.thirdTab = secondTypeface;
    }

    /**
     * Here the third slots hold a real card and text view, which onPageSelected casts back.
     */
    public MultimediaPageChangeListener(ZikirFragment fragment, NeumorphCardView firstCard,
                                 NeumorphCardView secondCard, NeumorphCardView thirdCard,
                                 TextView textView, TextView textView2, TextView textView3) {
        this.mode = 1;
        this.fragment = fragment;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.firstTab = textView;
        this.secondTab = textView2;
        this.thirdTab = textView3;
    }

    @Override
    public final void onPageScrolled(int position, float progress, int positionOffsetPixels) {
        Object tertiaryElement;
        TextView secondaryText;
        Object tertiaryData;
        TextView primaryText;
        NeumorphCardView backgroundView;
        NeumorphCardView elevationView;

        switch (mode) {
            case 0:
                tertiaryElement = this.thirdTab;
                secondaryText = this.secondTab;
                tertiaryData = this.thirdCard;
                primaryText = this.firstTab;
                backgroundView = this.secondCard;
                elevationView = this.firstCard;
                // At position 0 the first card gets shape 1 and the second shape 0, and firstTab
                // gets the first stored typeface; at position 1 all of this is swapped.
                if (position == 0) {
                    elevationView.setShapeType(1);
                    backgroundView.setShapeType(0);
                    primaryText.setTypeface((Typeface) tertiaryData);
                    secondaryText.setTypeface((Typeface) tertiaryElement);
                    return;
                } else if (position != 1) {
                    return;
                }
                elevationView.setShapeType(0);
                backgroundView.setShapeType(1);
                primaryText.setTypeface((Typeface) tertiaryElement);
                secondaryText.setTypeface((Typeface) tertiaryData);
            // Case 0 falls through to here after the position 1 styling; mode 1 ignores scrolling.
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int currentPosition) {
        // In mode 0 nothing happens here; only mode 1 reacts to page selection.
        TextView textViewFirst;

        switch (mode) {
            case 0:
                return;
            default:
                // Only valid because mode 1 is set by the constructor that takes a ZikirFragment;
                // requireContext() throws if the fragment is detached.
                ZikirFragment zikirFragment = (ZikirFragment) fragment;
                Typeface boldTypeface = ResourcesCompat.getFont(zikirFragment.requireContext(), R.font.avenirbold);
                Typeface normalTypeface = ResourcesCompat.getFont(zikirFragment.requireContext(), R.font.avenirnormal);
                // Every card is first set to shape 1 and every tab to the normal font, so only the
                // selected index ends up different.
                NeumorphCardView neoFirst = firstCard;
                neoFirst.setShapeType(1);
                NeumorphCardView neoSecond = secondCard;
                neoSecond.setShapeType(1);
                NeumorphCardView neoThird = (NeumorphCardView) thirdCard;
                neoThird.setShapeType(1);
                TextView textViewFirst2 = firstTab;
                textViewFirst2.setTypeface(normalTypeface);
                TextView textViewSecond2 = secondTab;
                textViewSecond2.setTypeface(normalTypeface);
                TextView textViewThird = (TextView) thirdTab;
                textViewThird.setTypeface(normalTypeface);
                // The selected index gets shape 0 and bold, and the fragment's viewPager is set to
                // that same index; any index above 2 leaves all three in the reset state.
                switch (currentPosition) {
                    case 0:
                        neoFirst.setShapeType(0);
                        textViewFirst = textViewFirst2;
                        textViewFirst.setTypeface(boldTypeface);
                        zikirFragment.viewPager.setCurrentItem(0);
                        return;
                    case 1:
                        neoSecond.setShapeType(0);
                        textViewFirst = textViewSecond2;
                        textViewFirst.setTypeface(boldTypeface);
                        zikirFragment.viewPager.setCurrentItem(1);
                        return;
                    case 2:
                        neoThird.setShapeType(0);
                        textViewFirst = textViewThird;
                        textViewFirst.setTypeface(boldTypeface);
                        zikirFragment.viewPager.setCurrentItem(2);
                        return;
                    default:
                        return;
                }
        }
    }
}
