/*
 * Switches the counter screen between its three tabs. Each tap resets all three cards to shape
 * type 1 and all three labels to the normal font. It then sets the chosen card to shape type 0,
 * makes its label bold and moves the fragment's pager to the matching page. Index 0 and 1 pick the
 * first and second tab; any other index picks the third.
 */
package app.ui.zikir;

import android.graphics.Typeface;
import android.view.View;

import com.lanrevio.ezanvaktipro.alarm.R;

import androidx.core.content.res.ResourcesCompat;
import soup.neumorphism.NeumorphCardView;

public final class ZikirTabListener implements View.OnClickListener {
   public final int tabIndex;
   public final ZikirmatikFragment zikirFragment;
   public final NeumorphCardView card1;
   public final NeumorphCardView card2;
   public final NeumorphCardView card3;

   public ZikirTabListener(ZikirmatikFragment zikirFragment, NeumorphCardView card1, NeumorphCardView card2, NeumorphCardView card3, int index) {
      this.tabIndex = index;
      this.zikirFragment = zikirFragment;
      this.card1 = card1;
      this.card2 = card2;
      this.card3 = card3;
   }

   @Override
   public final void onClick(View view) {
      int index = this.tabIndex;
      NeumorphCardView card3 = this.card3;
      NeumorphCardView card2 = this.card2;
      NeumorphCardView card1 = this.card1;
      ZikirmatikFragment fragment = this.zikirFragment;
      switch(index) {
         case 0: {
            // The fonts are loaded from resources on every tap. requireContext throws
            // IllegalStateException if the fragment is no longer attached.
            Typeface boldFont = ResourcesCompat.getFont(fragment.requireContext(), R.font.avenirbold);
            Typeface normalFont = ResourcesCompat.getFont(fragment.requireContext(), R.font.avenirnormal);
            // All cards are reset first, so exactly one card ends with shape type 0, no matter
            // which tab was selected before.
            card1.setShapeType(1);
            card2.setShapeType(1);
            card3.setShapeType(1);
            fragment.tab1Text.setTypeface(normalFont);
            fragment.tab2Text.setTypeface(normalFont);
            fragment.tab3Text.setTypeface(normalFont);
            card1.setShapeType(0);
            fragment.tab1Text.setTypeface(boldFont);
            // The pager pages 0, 1 and 2 line up with the three tabs in order.
            fragment.viewPager.setCurrentItem(0);
            break;
         }
         case 1: {
            Typeface boldFont = ResourcesCompat.getFont(fragment.requireContext(), R.font.avenirbold);
            Typeface normalFont = ResourcesCompat.getFont(fragment.requireContext(), R.font.avenirnormal);
            card1.setShapeType(1);
            card2.setShapeType(1);
            card3.setShapeType(1);
            fragment.tab1Text.setTypeface(normalFont);
            fragment.tab2Text.setTypeface(normalFont);
            fragment.tab3Text.setTypeface(normalFont);
            card2.setShapeType(0);
            fragment.tab2Text.setTypeface(boldFont);
            fragment.viewPager.setCurrentItem(1);
            break;
         }
         // Every index other than 0 and 1 lands here, so an out-of-range index selects the third
         // tab.
         default: {
            Typeface boldFont = ResourcesCompat.getFont(fragment.requireContext(), R.font.avenirbold);
            Typeface normalFont = ResourcesCompat.getFont(fragment.requireContext(), R.font.avenirnormal);
            card1.setShapeType(1);
            card2.setShapeType(1);
            card3.setShapeType(1);
            fragment.tab1Text.setTypeface(normalFont);
            fragment.tab2Text.setTypeface(normalFont);
            fragment.tab3Text.setTypeface(normalFont);
            card3.setShapeType(0);
            fragment.tab3Text.setTypeface(boldFont);
            fragment.viewPager.setCurrentItem(2);
            break;
         }
      }
   }
}
