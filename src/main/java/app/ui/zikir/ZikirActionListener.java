/*
 * Dialog button handler for one zikir counter screen, picked by an action code given at
 * construction. Code 0 deletes the counter's row from the zikir database, shows a toast and goes
 * back. Code 2 resets the counter to round 1 with a zero count and a fresh timestamp, refreshes
 * the counter views and saves the result. Code 1 and any other code do nothing. It reaches the
 * screen through the owner's source field, which it casts to ZikirmatikFragment.
 */
package app.ui.zikir;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.lanrevio.ezanvaktipro.alarm.R;

import helpers.FragmentHelper;
import app.ui.AppResources;
import ja.TrackerDatabase;
import app.location2.CityDialogHandler;

import java.util.Date;

public final class ZikirActionListener implements DialogInterface.OnClickListener {
   public final int actionType;
   public final CityDialogHandler owner;

   public ZikirActionListener(CityDialogHandler owner, int actionType) {
      this.actionType = actionType;
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int index = this.actionType;
      CityDialogHandler owner = this.owner;
      switch (index) {
         case 0: {
            // The cast requires owner.source to hold a ZikirmatikFragment; any other type throws
            // ClassCastException here before anything is deleted.
            TrackerDatabase database = TrackerDatabase.openZikir(((ZikirmatikFragment)owner.source).rootView.getContext());
            ZikirmatikFragment fragment = (ZikirmatikFragment)owner.source;
            database.deleteRow(fragment.zikir.getId());
            Toast.makeText(fragment.rootView.getContext(), AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.zikir_delete), Toast.LENGTH_SHORT).show();
            // Going back after the delete leaves a screen whose zikir row no longer exists in
            // storage.
            fragment.getActivity().onBackPressed();
            break;
         }
         case 1:
         default:
            break;
         case 2: {
            ((ZikirmatikFragment)owner.source).zikir.setTur(1);
            ZikirmatikFragment fragment = (ZikirmatikFragment)owner.source;
            fragment.zikir.setCurrentSayi(0L);
            String date = fragment.dateFormat.format(new Date(System.currentTimeMillis()));
            fragment.zikir.setDate(date);
            // Integer.valueOf throws NumberFormatException on a null or non-numeric target, which
            // stops the reset before it is saved, though the model has already been changed in
            // memory.
            fragment.progressIndicator.setMaxProgress(Integer.valueOf(fragment.zikir.getZikirSayisi()));
            fragment.progressIndicator.setCurrentProgress(fragment.zikir.getCurrentSayi());
            fragment.zikirText.setText(fragment.zikir.getZikirAdi());
            fragment.currentCountText.setText("" + fragment.zikir.getCurrentSayi());
            fragment.maxCountText.setText(fragment.zikir.getZikirSayisi());
            fragment.typeText.setText(ZikirmatikFragment.formatTwoDigits(fragment.zikir.getTur()));
            TrackerDatabase database = TrackerDatabase.openZikir(fragment.rootView.getContext());
            // The database write comes after the views are refreshed from the same object, so what
            // is stored matches what is shown.
            database.updateZikir(fragment.zikir);
            Context context = fragment.rootView.getContext();
            FragmentHelper.showToast(fragment.rootView, R.string.toast_zikirler_6, context, 0);
            break;
         }
      }
   }
}
