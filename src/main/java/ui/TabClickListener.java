/*
 * Click handler for DiniGunlerActivity whose behaviour is fixed by the mode given at construction.
 * Modes 0 to 3 highlight the matching card and tab through the activity's static selectTab helper,
 * then move the pager to the same page index.
 */
package ui;

import android.view.View;

import com.lanrevio.ezanvaktipro.activity.DiniGunlerActivity;

/**
 * Modes 0 to 3 pick a tab; any other mode acts as back.
 */
public final class TabClickListener implements View.OnClickListener {

    public final DiniGunlerActivity activity;
    public final int mode;

    public TabClickListener(DiniGunlerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        // The card and tab numbers are one higher than the page index: mode 2, for example,
        // selects card3 and tab3 and shows page 2.
        switch (mode) {
            case 0:

                DiniGunlerActivity.selectTab(activity, activity.card1,activity.tab1);
                // With false the pager jumps without animation; the highlight is set here directly
                // because the page callback may not fire in between.
                activity.viewPager.setCurrentItem(0, false);

                break;
            case 1:

                DiniGunlerActivity.selectTab(activity, activity.card2,activity.tab2);
                activity.viewPager.setCurrentItem(1, false);

                break;
            case 2:

                DiniGunlerActivity.selectTab(activity, activity.card3,activity.tab3);
                activity.viewPager.setCurrentItem(2, false);

                break;
            case 3:

                DiniGunlerActivity.selectTab(activity, activity.card4,activity.tab4);
                activity.viewPager.setCurrentItem(3, false);


                break;
            default:


                // Negative modes land here too.
                activity.onBackPressed();

                break;
        }
    }
}
