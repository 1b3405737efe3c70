/*
 * Reacts to ViewPager page changes for three kinds of owner, and type picks the cast and behavior
 * in each callback. With type 0, scrolling highlights the matching one of four tabs. With type 1,
 * selecting page 0 hides fbtnGetLoc. With any other type, paging a MelvatecPageFragment syncs its
 * seek bar, stops playback, jumps its list to the top and re-applies the theme and bar visibility.
 * owner and type are set once in either constructor.
 */
package app.ui;

import android.view.View;

import app.quran.ui.MelvatecPageFragment;
import app.quran.ui.QuranFragment;
import com.lanrevio.ezanvaktipro.activity.DiniGunlerActivity;
import com.lanrevio.ezanvaktipro.activity.YakindakiCamilerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import androidx.viewpager.widget.ViewPager;

/**
 * The type value decides which owner the callbacks cast to: 0 is DiniGunlerActivity, 1 is
 * YakindakiCamilerActivity, and any other value is MelvatecPageFragment.
 */
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final Object owner;
    public final int type;

    /**
     * Same as new TabPageChangeListener(activity, 0).
     */
    public TabPageChangeListener(DiniGunlerActivity activity) {
        type = 0;
        owner = activity;
    }



    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (type) {
            case 0:

                // onPageScrolled fires repeatedly during a drag, with position as the leftmost
                // visible page, so the highlight can change before the swipe settles. Positions
                // above 3 select no tab.
                if (position == 0) {
                    DiniGunlerActivity.selectTab(((DiniGunlerActivity)owner),((DiniGunlerActivity)owner).card1,((DiniGunlerActivity)owner).tab1);
                } else if (position == 1) {
                    DiniGunlerActivity.selectTab(((DiniGunlerActivity)owner),((DiniGunlerActivity)owner).card2,((DiniGunlerActivity)owner).tab2);
                }
                if (position == 2) {
                    DiniGunlerActivity.selectTab(((DiniGunlerActivity)owner),((DiniGunlerActivity)owner).card3,((DiniGunlerActivity)owner).tab3);
                }
                if (position == 3) {
                    DiniGunlerActivity.selectTab(((DiniGunlerActivity)owner),((DiniGunlerActivity)owner).card4,((DiniGunlerActivity)owner).tab4);
                }

                break;
            case 1:
                break;
            default:

                MelvatecPageFragment fragment = (MelvatecPageFragment) owner;
                // The seek bar tracks the page index directly; for example, page 4 sets progress
                // 4.
                fragment.seekBar.setProgress(position);

                // The null check covers a player that was never created. stop() then reset()
                // returns it to the idle state, and the button icon is switched back.
                if (fragment.player != null && fragment.player.isPlaying()) {
                    fragment.player.stop();
                    fragment.player.reset();
                    fragment.playButton.setImageDrawable(fragment.rootView.getContext().getResources().getDrawable(R.drawable.ayeni76));
                }

                break;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (type) {
            case 0:

                break;
            case 1:

                // Only page 0 hides fbtnGetLoc; this method never makes it visible again on other
                // pages.
                if (position == 0) {
                    ((YakindakiCamilerActivity) owner).fbtnGetLoc.setVisibility(View.GONE);
                }

                break;
            default:

                // Selecting any page restarts from the first entry: the shared index is zeroed and
                // the list scrolls to row 0.
                QuranFragment.currentAyetIndex = 0;
                ((MelvatecPageFragment) owner).listView.setSelection(0);

                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (type) {
            case 0:

                break;
            case 1:

                break;
            default:

                // This runs on every scroll-state change (dragging, settling and idle), not only
                // when scrolling ends. It re-applies the theme for QuranFragment.lastIndex, clears
                // the shared flagged value and sets both bars from the shared enabled flag.
                MelvatecPageFragment fragment = (MelvatecPageFragment) owner;
                fragment.applyTheme(QuranFragment.lastIndex, false);
                QuranFragment.flagged = false;
                fragment.topBar.setVisibility(QuranFragment.enabled ? View.VISIBLE : View.GONE);
                fragment.bottomBar.setVisibility(QuranFragment.enabled ? View.VISIBLE : View.GONE);
                break;
        }
    }



    /**
     * type must match the owner's class as listed in the class comment. A mismatch fails with
     * ClassCastException in the first callback that casts.
     */
    public TabPageChangeListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
