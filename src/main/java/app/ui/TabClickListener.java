/*
 * Switches the main screen between its two bottom tabs: type 0 passes the home card to
 * applyLanguageAndCardShapes and shows a VakitlerFragment, and any other type does the same with
 * the tools card and a SecondaryFragment.
 */
package app.ui;

import android.view.View;

import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.VakitlerFragment;

import fragment.SecondaryFragment;

/**
 * Click listener for bottom navigation tabs
 */
public final class TabClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int type;
    
    public TabClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                activity.applyLanguageAndCardShapes(activity.homeCard);
                // Each click builds a new fragment instance rather than reusing an earlier one.
                activity.showFragment(new VakitlerFragment());
                break;
            default:
                activity.applyLanguageAndCardShapes(activity.toolsCard);
                activity.showFragment(new SecondaryFragment());
                break;
        }
    }
}
