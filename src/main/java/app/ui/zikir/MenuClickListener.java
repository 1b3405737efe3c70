/*
 * Routes the menu buttons of ZikirSyncFragment, with action choosing the target. 0 goes back, 1
 * opens ZikirListFragment, 2 opens OnlineZikirlerFragment, 3 opens SanalHalakaFragment, and any
 * other value shows the Google account dialog. Action 2 and the default need a signed-in Firebase
 * user; without one they start Google sign-in instead.
 */
package app.ui.zikir;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrevio.ezanvaktipro.alarm.R;

import helpers.FragmentHelper;
import app.ui.AppResources;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final ZikirSyncFragment fragment;


    public MenuClickListener(ZikirSyncFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.getActivity().onBackPressed();
                break;
            case 1: {
                FragmentManager manager = fragment.getFragmentManager();
                FragmentTransaction transaction = FragmentHelper.beginTransaction(manager, manager);
                // Screens are added over main_container rather than replacing it, and the back
                // stack entry lets a back press remove them again. This list screen is tagged
                // ZikirmatikFragment.
                transaction.add(R.id.main_container, new ZikirListFragment(), "ZikirmatikFragment");
                transaction.addToBackStack(null);
                transaction.commit();

                break;
            }
            case 2:
                // Without a current user, only the sign-in flow is started here.
                if (fragment.firebaseAuth.getCurrentUser() == null) {
                    ZikirSyncFragment.startGoogleSignIn(fragment);
                } else {
                    FragmentManager manager = fragment.getFragmentManager();
                    FragmentTransaction transaction = FragmentHelper.beginTransaction(manager, manager);
                    transaction.add(R.id.main_container, new OnlineZikirlerFragment(), "OnlineZikirlerFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                break;

            case 3:
                // The halaka screen is only opened when the device is online. Otherwise a toast is
                // shown, which matches the gate inside that screen.
                boolean unlocked = AppResources.getInstance(view.getContext()).isNetworkAvailable();
                if (unlocked) {
                    FragmentManager manager = fragment.getFragmentManager();
                    FragmentTransaction transaction = FragmentHelper.beginTransaction(manager, manager);
                    transaction.add(R.id.main_container, new SanalHalakaFragment(), "SanalHalakaFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    FragmentHelper.showToast(view, R.string.toast_bengin_3, view.getContext(), 1);
                }

                break;

            default:
                if (fragment.firebaseAuth.getCurrentUser() == null) {
                    ZikirSyncFragment.startGoogleSignIn(fragment);
                } else {
                    FragmentManager manager = fragment.getFragmentManager();
                    FragmentTransaction transaction = FragmentHelper.beginTransaction(manager, manager);
                    GoogleAccountDialogFragment dialogFragment = new GoogleAccountDialogFragment();
                    dialogFragment.setArguments(new Bundle());
                    // An earlier dialog with the same tag is removed in the same transaction, so
                    // pressing again does not stack two account dialogs.
                    Fragment prevFragmet = manager.findFragmentByTag("GoogleHesapDialogFragment");
                    if (prevFragmet != null) {
                        transaction.remove(prevFragmet);
                    }

                    transaction.addToBackStack(null);
                    // DialogFragment.show commits the given transaction itself, so there is no
                    // explicit commit here.
                    dialogFragment.show(transaction, "GoogleHesapDialogFragment");
                }
                break;
        }
    }
}
