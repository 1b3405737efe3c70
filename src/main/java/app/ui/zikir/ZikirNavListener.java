package app.ui.zikir;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;
import androidx.fragment.app.y0_2;

import helpers.FragmentHelper;

/**
 * List toolbar handler: 0 goes back; any other value opens the add dialog.
 */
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
            y0_2 fragmentManager = fragment.getFragmentManager();
            a_2 transaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);
            AddZikirDialogFragment dialogFragement = new AddZikirDialogFragment();
            Bundle bundle = new Bundle();
            // Flags the dialog to show as a plain fragment dialog instead of an alert.
            bundle.putBoolean("notAlertDialog", true);
            dialogFragement.setArguments(bundle);
            String tag = "AddZikirDialogFragment";
            // Any dialog already shown under this tag is removed first, so only one add dialog is
            // on screen.
            Fragment existingFragment = fragmentManager.D(tag);
            if (existingFragment != null) {
               transaction.i(existingFragment);
            }

            transaction.c();
            dialogFragement.m(transaction, tag);
            break;
      }
   }
}
