/*
 * Switches between the two tabs of the mosques screen. Mode 0 shows pager page 0 and hides
 * fbtnGetLoc, and any other mode shows page 1. In both cases the chosen card gets shape type 1 and
 * the other gets shape type 2, so the pair always shows opposite states.
 */
package app.ui;

import android.view.View;

import com.lanrevio.ezanvaktipro.activity.YakindakiCamilerActivity;

import soup.neumorphism.NeumorphCardView;

public final class TabSwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final YakindakiCamilerActivity activity;
    public final NeumorphCardView firstTab;
    public final NeumorphCardView secondTab;

    public TabSwitchClickListener(YakindakiCamilerActivity activity, NeumorphCardView firstTab, NeumorphCardView secondTab, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        NeumorphCardView secondTab = this.secondTab;
        NeumorphCardView firstTab = this.firstTab;
        YakindakiCamilerActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.fbtnGetLoc.setVisibility(View.GONE);
                activity.viewPager.setCurrentItem(0);
                firstTab.setShapeType(1);
                secondTab.setShapeType(2);
                return;
            default:
                // fbtnGetLoc's visibility is left unchanged in this branch.
                activity.viewPager.setCurrentItem(1);
                firstTab.setShapeType(2);
                secondTab.setShapeType(1);
                return;
        }
    }
}
