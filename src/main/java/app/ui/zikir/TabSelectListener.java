/*
 * Click handler for a three-tab bar built from neumorphic cards. Each instance is bound to one tab
 * by state, and a click restyles all three cards and titles, then switches the fragment's
 * ViewPager to that page. Holding all three cards lets the listener clear the previous selection
 * without tracking which tab it was.
 */
package app.ui.zikir;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.alarm.R;

import soup.neumorphism.NeumorphCardView;
import androidx.core.content.res.ResourcesCompat;

public final class TabSelectListener implements View.OnClickListener {

    public final ZikirFragment owner;
    public final int state;
    public final NeumorphCardView card1;
    public final TextView title1;
    public final NeumorphCardView card2;
    public final TextView title2;
    public final NeumorphCardView card3;
    public final TextView title3;

    public TabSelectListener(ZikirFragment owner, NeumorphCardView card1,
                             NeumorphCardView card2,  NeumorphCardView card3,  TextView title1, TextView title2, TextView title3, int state) {
        this.state = state;

        this.owner = owner;
        this.card1 = card1;
        this.title1 = title1;
        this.card2 = card2;
        this.title2 = title2;
        this.card3 = card3;
        this.title3 = title3;
    }

    @Override
    public final void onClick(View v) {
        // Both fonts are loaded on every click through requireContext, which throws if the
        // fragment is no longer attached.
        Typeface gotham_bold = ResourcesCompat.getFont(owner.requireContext(), R.font.avenirbold);
        Typeface gotham_book = ResourcesCompat.getFont(owner.requireContext(),R.font.avenirnormal);

        // State 0 selects the first tab and 1 the second; any other value selects the third. The
        // matching page indexes are 0, 1 and 2.
        switch (state) {
            case 0:


                // All three cards get shape type 1 and the book font first, so the previously
                // selected tab loses its highlight. Only then is the chosen card given shape type
                // 0 and the bold font.
                card1.setShapeType(1);
                card2.setShapeType(1);
                card3.setShapeType(1);

                title1.setTypeface(gotham_book);
                title2.setTypeface(gotham_book);
                title3.setTypeface(gotham_book);

                card1.setShapeType(0);
                title1.setTypeface(gotham_bold);
                owner.viewPager.setCurrentItem(0);
                break;
            case 1:

                card1.setShapeType(1);
                card2.setShapeType(1);
                card3.setShapeType(1);

                title1.setTypeface(gotham_book);
                title2.setTypeface(gotham_book);
                title3.setTypeface(gotham_book);

                card2.setShapeType(0);
                title2.setTypeface(gotham_bold);
                owner.viewPager.setCurrentItem(1);
                break;
            default:

                card1.setShapeType(1);
                card2.setShapeType(1);
                card3.setShapeType(1);

                title1.setTypeface(gotham_book);
                title2.setTypeface(gotham_book);
                title3.setTypeface(gotham_book);

                card3.setShapeType(0);
                title3.setTypeface(gotham_bold);
                // Any state outside 0 and 1, such as 5, still selects the third card and page 2.
                owner.viewPager.setCurrentItem(2);

                break;
        }
    }

}
