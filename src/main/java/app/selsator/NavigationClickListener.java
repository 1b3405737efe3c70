/*
 * Turns a tap on the selsator menu into navigation. Index 0 goes back through the activity.
 * Indices 1 to 4 open SelsatorChildFragment for SABAH, OGLE, IKINDI and AKSAM, and any other index
 * opens it for YATSI_NAMAZI. Each opening replaces the content of main_container and adds that
 * transaction to the back stack.
 */
package app.selsator;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.lanrevio.ezanvaktipro.alarm.R;

import helpers.FragmentHelper;
import prayer.PrayerType;

public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Picks the case in onClick. SelsatorFragment passes 0 to 5, but any value outside 0 to 4,
     * including a negative one, falls through to the YATSI_NAMAZI default.
     */
    public final int index;
    /**
     * Read only when a click happens. It supplies the activity for back navigation and the
     * FragmentManager for each transaction.
     */
    public final SelsatorFragment fragment;

    public NavigationClickListener(SelsatorFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager fragmentManager;
        androidx.fragment.app.FragmentTransaction transact;
        // Every prayer case replaces the same container under the same tag,
        // "SelsatorChildFragment". Only the PrayerType passed to the new child differs, so a new
        // entry needs a new case here and a matching case in SelsatorChildFragment.
        switch (this.index) {
            case 0:
                // The tap goes through the activity's onBackPressed, so the arrow behaves like the
                // system back button.
                this.fragment.getActivity().onBackPressed();
                return;
            case 1:
                fragmentManager = this.fragment.getFragmentManager();
                transact = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                transact.replace(R.id.main_container, new SelsatorChildFragment(PrayerType.SABAH_NAMAZI), "SelsatorChildFragment");
                // Recording the replace without a name lets one back press undo it and bring back
                // the menu.
                transact.addToBackStack(null);
                transact.commit();
                return;
            case 2:
                fragmentManager = this.fragment.getFragmentManager();
                transact = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                transact.replace(R.id.main_container, new SelsatorChildFragment(PrayerType.OGLE_NAMAZI), "SelsatorChildFragment");
                transact.addToBackStack(null);
                transact.commit();
                return;
            case 3:
                fragmentManager = this.fragment.getFragmentManager();
                transact = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                transact.replace(R.id.main_container, new SelsatorChildFragment(PrayerType.IKINDI_NAMAZI), "SelsatorChildFragment");
                transact.addToBackStack(null);
                transact.commit();
                return;
            case 4:
                fragmentManager = this.fragment.getFragmentManager();
                transact = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                transact.replace(R.id.main_container, new SelsatorChildFragment(PrayerType.AKSAM_NAMAZI), "SelsatorChildFragment");
                transact.addToBackStack(null);
                transact.commit();
                return;
            // Index 5 from SelsatorFragment lands here, as does any other value not matched above.
            default:
                fragmentManager = this.fragment.getFragmentManager();
                transact = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                transact.replace(R.id.main_container, new SelsatorChildFragment(PrayerType.YATSI_NAMAZI), "SelsatorChildFragment");
                transact.addToBackStack(null);
                transact.commit();
                return;
        }
    }
}
