/*
 * One click listener serves many screens. actionId selects the branch, and owner is cast to the
 * fragment class that branch expects. Cases 3, 4 and 5 navigate: case 3 shows the agreement
 * dialog, and cases 4 and 5 swap in a new ContentFragment. Every other case calls the owner
 * activity's onBackPressed. The casts are checked only when the view is clicked. An owner that
 * does not match its id therefore fails with a ClassCastException at click time, not at
 * construction.
 */
package app.quran.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.tabs.SurahFragment;
import app.ui.AgreementFragment;
import app.location.CalculationMethodFragment;
import app.location.ContentFragment;
import app.location.LocationSearchFragment;
import app.greetingcard.GreetingCardFragment;
import app.greetingcard.GreetingCardListFragment;
import app.selsator.SelsatorChildFragment;
import app.ui.zikir.AddZikirDialogFragment;
import app.ui.zikir.ZikirFragment;
import app.ui.zikir.OnlineZikirlerFragment;
import app.ui.zikir.ZikirmatikFragment;
import app.multimedia.DetailFragment;
import location.setup.HostFragment;

import helpers.FragmentHelper;

public final class NavigationClickListener implements View.OnClickListener {
    public final int actionId;
    public final Fragment owner;

    public NavigationClickListener(Fragment owner, int actionId) {
        this.actionId = actionId;

        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (actionId) {

            case 0:
                ((PlaceListFragment) owner).getActivity().onBackPressed();
                break;
            case 1:
                ((SurahFragment) owner).getActivity().onBackPressed();
                break;

            case 2:
                ((DetailFragment) owner).getActivity().onBackPressed();
                break;

            // Removing an earlier dialog with the same tag in the same transaction keeps a single
            // agreement dialog on screen. Because the transaction is on the back stack, pressing
            // Back pops it and closes the dialog.
            case 3: {

                FragmentManager fragmentManager = ((HostFragment) owner).getFragmentManager();
                FragmentTransaction transaction = FragmentHelper.newTransaction(fragmentManager, fragmentManager);
                DialogFragment agreementDialog = new AgreementFragment();
                Fragment prev = fragmentManager.findFragmentByTag("GizlilikSozFragment");
                if (prev != null) {
                    transaction.remove(prev);
                }

                transaction.addToBackStack(null);
                agreementDialog.show(transaction, "GizlilikSozFragment");
                break;
            }

            // Cases 4 and 5 replace the main container with a fresh ContentFragment; the boolean
            // commit is the same in both cases.
            case 4: {
                ContentFragment contentFragment = new ContentFragment();
                FragmentManager fragmentManager = ((CalculationMethodFragment) owner).getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes whatever fragments are in main_container and adds the new one
                // with no tag. The transaction is not added to the back stack, so Back does not
                // return to the previous screen.
                transaction.replace(R.id.main_container, contentFragment, null);
                transaction.commit();
                break;
            }
            case 5: {

                ContentFragment contentFragment = new ContentFragment();
                FragmentManager fragmentManager = ((LocationSearchFragment) owner).getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_container, contentFragment, null);
                transaction.commit();


                break;
            }

            case 6:
                ((GreetingCardFragment) owner).getActivity().onBackPressed();
                break;
            case 7:
                ((GreetingCardListFragment) owner).getActivity().onBackPressed();

                break;
            case 8:
                ((SelsatorChildFragment) owner).getActivity().onBackPressed();
                break;
            case 9:
                ((AddZikirDialogFragment) owner).getActivity().onBackPressed();
                break;

            case 10: ((ZikirFragment) owner).getActivity().onBackPressed();
            break;

            case 11: ((OnlineZikirlerFragment) owner).getActivity().onBackPressed();
            break;


            // Every id not listed above ends up here, including negative ids and ids above 11.
            default:
                ((ZikirmatikFragment) owner).getActivity().onBackPressed();

                break;
        }

    }
}
