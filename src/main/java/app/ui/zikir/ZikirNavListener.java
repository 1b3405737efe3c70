/*
 * Click handler for the zikir list screen's toolbar. Code 0 goes back through the activity. Any
 * other code opens AddZikirDialogFragment, with a notAlertDialog flag set to true in its
 * arguments.
 */
package app.ui.zikir;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import helpers.FragmentHelper;

public final class ZikirNavListener implements View.OnClickListener {
   public final int actionType;
   public final ZikirListFragment fragment;

   public ZikirNavListener(ZikirListFragment fragment, int actionType) {
      this.actionType = actionType;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int index = this.actionType;
      Fragment fragment = this.fragment;
      switch (index) {
         case 0:
            fragment.getActivity().onBackPressed();
            break;
         default:
            FragmentManager fragmentManager = fragment.getFragmentManager();
            FragmentTransaction transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
            AddZikirDialogFragment dialogFragement = new AddZikirDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("notAlertDialog", true);
            dialogFragement.setArguments(bundle);
            String tag = "AddZikirDialogFragment";
            // If a dialog with the same tag is still attached, it is removed in the same
            // transaction, so tapping add twice does not stack two copies.
            Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
            if (existingFragment != null) {
               transaction.remove(existingFragment);
            }

            // show commits this transaction. The removal, the back-stack entry and the new dialog
            // therefore take effect together, and back pops the whole step.
            transaction.addToBackStack(null);
            dialogFragement.show(transaction, tag);
            break;
      }
   }
}
