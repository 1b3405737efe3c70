/*
 * Handles a tap on one of the two tab labels. It restyles both tab cards and both labels through
 * the owner's fields, then moves the pager to the tapped page.
 */
package app.tabs;

import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final Typeface boldTypeface;
    public final Typeface normalTypeface;
    public final ViewPager pager;
    public final SurahFragment owner;

    public TabClickListener(SurahFragment owner,Typeface boldTypeface,Typeface normalTypeface,ViewPager pager,int index) {
        this.index = index;
        this.owner = owner;
        this.boldTypeface = boldTypeface;
        this.normalTypeface = normalTypeface;
        this.pager = pager;
    }




    @Override
    public void onClick(View view) {
        // index 0 opens the first page, any other index the second one
        switch (index){
            case 0:
                owner.neoCardOne.setShapeType(0);
                owner.neoCardTwo.setShapeType(1);
                owner.listTab.setTypeface(boldTypeface);
                owner.mapTab.setTypeface(normalTypeface);
                // setCurrentItem also fires the page listener when the page changes, and that
                // listener applies the same styles again.
                pager.setCurrentItem(0);
                break;
            default:
                owner.neoCardOne.setShapeType(1);
                owner.neoCardTwo.setShapeType(0);
                // For index 1, SurahFragment passes the fonts swapped, so this line sets listTab
                // to avenirnormal and the next line sets mapTab to avenirbold.
                owner.listTab.setTypeface(boldTypeface);
                owner.mapTab.setTypeface(normalTypeface);
                pager.setCurrentItem(1);
                break;
        }
    }
}
