/*
 * Supplies a ViewPager with fragments from the activity's fragments array, titled by the entries
 * of its years array. Pages are attached, added or detached inside one shared FragmentTransaction.
 * That transaction is opened lazily by instantiateItem or destroyItem and committed in
 * finishUpdate, so the pager's update call order must hold. Fragments are tagged with the
 * container id and position, which lets a page whose fragment still exists be reattached rather
 * than added again. setPrimaryItem tracks the shown fragment and switches its menu visibility and
 * user-visible hint.
 */
package app.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.lanrevio.ezanvaktipro.activity.DiniGunlerActivity;

import helpers.FragmentHelper;

public final class DiniGunlerPagerAdapter extends PagerAdapter {
    public FragmentTransaction currentTransaction = null;
    public Fragment currentPrimaryItem = null;
    public final DiniGunlerActivity activity;
    public final FragmentManager fragmentManager;
    /**
     * Blocks a nested commit while one is running, and is reset in finally even if the commit
     * throws.
     */
    public boolean inFinish;

    public DiniGunlerPagerAdapter(DiniGunlerActivity diniGunlerActivity, FragmentManager fragmentManager) {
        this.activity = diniGunlerActivity;
        this.fragmentManager = fragmentManager;
    }

    @Override // pager.BasePagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int i10, Object obj) {
        Fragment fragment = (Fragment) obj;
        if (this.currentTransaction == null) {
            FragmentManager manager = this.fragmentManager;
            this.currentTransaction = FragmentHelper.newTransaction(manager, manager);
        }
        this.currentTransaction.detach(fragment);
        // Clearing the primary reference for a detached fragment makes setPrimaryItem treat it as
        // new when it comes back.
        if (fragment.equals(this.currentPrimaryItem)) {
            this.currentPrimaryItem = null;
        }
    }

    @Override // pager.BasePagerAdapter
    public final void finishUpdate(ViewGroup viewGroup) {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            if (!this.inFinish) {
                try {
                    this.inFinish = true;
                    // The transaction is committed at once without being added to the back stack,
                    // so the back key does not undo page changes.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.inFinish = false;
                }
            }
            // The transaction is dropped even when the commit was skipped, so the next pass opens
            // a fresh one.
            this.currentTransaction = null;
        }
    }

    @Override // pager.BasePagerAdapter
    public final int getCount() {
        // The page count is the fragments array length, so years needs at least as many entries or
        // getPageTitle throws.
        return this.activity.fragments.length;
    }

    @Override // pager.BasePagerAdapter
    public final CharSequence getPageTitle(int position) {
        return this.activity.years[position];
    }

    @Override // pager.BasePagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        if (this.currentTransaction == null) {
            FragmentManager manager = this.fragmentManager;
            this.currentTransaction = FragmentHelper.newTransaction(manager, manager);
        }
        long j10 = position;
        // Example: a pager with id 7 at position 2 looks up the tag android:switcher:7:2.
        Fragment fragment = this.fragmentManager.findFragmentByTag("android:switcher:" + viewGroup.getId() + ":" + j10);
        if (fragment != null) {
            this.currentTransaction.attach(fragment);
        } else {
            fragment = this.activity.fragments[position];
            StringBuilder sb2 = new StringBuilder();
            sb2.append("android:switcher:");
            sb2.append(viewGroup.getId());
            sb2.append(":");
            sb2.append(j10);
            this.currentTransaction.add(viewGroup.getId(), fragment, sb2.toString());
        }
        // Every page except the current primary starts with its menu and hint off, and
        // setPrimaryItem turns them on for the shown one.
        if (fragment != this.currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override // pager.BasePagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        return ((Fragment) obj).getView() == view;
    }

    @Override // pager.BasePagerAdapter
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override // pager.BasePagerAdapter
    public final Parcelable saveState() {
        return null;
    }

    @Override // pager.BasePagerAdapter
    public final void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
        Fragment fragment = (Fragment) obj;
        Fragment fragment2 = this.currentPrimaryItem;
        if (fragment != fragment2) {
            if (fragment2 != null) {
                fragment2.setMenuVisibility(false);
                this.currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimaryItem = fragment;
        }
    }

    @Override // pager.BasePagerAdapter
    public final void startUpdate(ViewGroup viewGroup) {
        if (viewGroup.getId() == -1) {
            // An id of -1 (View.NO_ID) is rejected because page tags embed the container id and
            // fragments are added to the container by that id.
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
