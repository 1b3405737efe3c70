/*
 * Click listener for the kaza summary screen, where the action code fixed at construction decides
 * between going back and opening one prayer's kaza list. Codes 1 to 5 open SABAH_NAMAZI,
 * OGLE_NAMAZI, IKINDI_NAMAZI, AKSAM_NAMAZI and YATSI_NAMAZI, and every other code except 0 opens
 * VITR_NAMAZI. Each list is shown by replacing the content of main_container with a new
 * KazaListFragment tagged "KazalarListeFragment" and recording the step on the back stack.
 */
package app.kaza.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrevio.ezanvaktipro.alarm.R;

import helpers.FragmentHelper;

import prayer.PrayerType;

public final class KazaNavClickListener implements View.OnClickListener {
    /**
     * KazaSummaryFragment gives code 0 to its back button and codes 1 to 6 to its six prayer
     * cards.
     */
    public final int action;
    public final KazaSummaryFragment fragment;

    public KazaNavClickListener(KazaSummaryFragment fragment, int i8) {
        this.action = i8;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i8 = this.action;
        Fragment fragment = this.fragment;
        // Action 0 goes back; the others open the kaza list of one prayer.
        switch (i8) {
            case 0:
                fragment.getActivity().onBackPressed();
                return;
            case 1: {
                // The manager the summary fragment is attached to is used, so the list appears in
                // that same container.
                FragmentManager fragmentManager = fragment.getFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                KazaListFragment kazaListFragment = new KazaListFragment(PrayerType.SABAH_NAMAZI);
                // replace removes whatever fragments sit in main_container and adds the new list;
                // every click builds a fresh KazaListFragment.
                fragmentTransaction.replace(R.id.main_container, kazaListFragment, "KazalarListeFragment");
                // Recording the step on the back stack lets the list's back button, which calls
                // onBackPressed, pop it and bring back the previous screen.
                fragmentTransaction.addToBackStack(null);
                // commit only schedules the change, and it throws if the activity's state has
                // already been saved.
                fragmentTransaction.commit();
                return;
            }
            case 2: {
                FragmentManager fragmentManager = fragment.getFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                KazaListFragment kazaListFragment = new KazaListFragment(PrayerType.OGLE_NAMAZI);
                fragmentTransaction.replace(R.id.main_container, kazaListFragment, "KazalarListeFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }
            case 3: {
                FragmentManager fragmentManager = fragment.getFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                KazaListFragment kazaListFragment = new KazaListFragment(PrayerType.IKINDI_NAMAZI);
                fragmentTransaction.replace(R.id.main_container, kazaListFragment, "KazalarListeFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }
            case 4: {
                FragmentManager fragmentManager = fragment.getFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                KazaListFragment kazaListFragment = new KazaListFragment(PrayerType.AKSAM_NAMAZI);
                fragmentTransaction.replace(R.id.main_container, kazaListFragment, "KazalarListeFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }
            case 5: {
                FragmentManager fragmentManager = fragment.getFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                KazaListFragment kazaListFragment = new KazaListFragment(PrayerType.YATSI_NAMAZI);
                fragmentTransaction.replace(R.id.main_container, kazaListFragment, "KazalarListeFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }
            // Reached by code 6 from the vitr card, and also by any unexpected code such as 7 or
            // -1, which therefore open the VITR_NAMAZI list as well.
            default: {
                FragmentManager fragmentManager = fragment.getFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
                KazaListFragment kazaListFragment = new KazaListFragment(PrayerType.VITR_NAMAZI);
                fragmentTransaction.replace(R.id.main_container, kazaListFragment, "KazalarListeFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }
        }
    }
}
