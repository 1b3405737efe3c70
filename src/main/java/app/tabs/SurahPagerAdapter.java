/*
 * Supplies the two pages of the SurahFragment pager. For each requested position it creates a
 * fresh list fragment from the owner's mode and surahs fields and a static group field of
 * QuranFragment.
 */
package app.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ui.fragment.ChildListFragment;
import ui.fragment.SecondaryListFragment;
import app.quran.ui.QuranFragment;

public final class SurahPagerAdapter extends FragmentStatePagerAdapter {

    public final SurahFragment owner;

    public SurahPagerAdapter(SurahFragment owner,FragmentManager manager) {
        super(manager, 0);
        this.owner = owner;
    }

    // number of pages
    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem: positions 0 and 1 are the only ones the
        // pager requests, so the null default is never reached.
        return 2;
    }

    // fragment shown on the given page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SecondaryListFragment(owner.mode, QuranFragment.surahGroups, owner.surahs);
            case 1:
                return new ChildListFragment(owner.mode, QuranFragment.juzGroups, owner.surahs);
            default:
                return null;
        }
    }
}
