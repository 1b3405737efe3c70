/*
 * Dialog button handler that, for state 0, builds a Zikir stamped with the current time from the
 * add-zikir form held by a ConfirmClickListener. It saves the Zikir through TrackerDatabase and
 * rebuilds the list shown by the fragment tagged ZikirmatikFragment, if one exists. The dialog's
 * activity then goes back whether or not that list was found. Other states do nothing.
 */
package app.ui.zikir;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.entity.json.Zikir;

import app.content.ui.ZikirListAdapter;
import app.settings.ConfirmClickListener;
import ja.TrackerDatabase;
import util.AdVisibilityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ZikirSaveClickListener implements DialogInterface.OnClickListener {

    public final ConfirmClickListener context;
    public final int state;

    public ZikirSaveClickListener(ConfirmClickListener context, int state) {

        this.state = state;
        this.context = context;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (state) {
            case 0:


                // The timestamp uses the SimpleDateFormat stored on the ConfirmClickListener,
                // applied to the moment of the click.
                SimpleDateFormat inputFormatTime = (SimpleDateFormat) context.spinnerAfternoon;
                Date dateTime = new Date(System.currentTimeMillis());
                String time = inputFormatTime.format(dateTime);

                // The Zikir constructor is positional, so the order of these five reads decides
                // which slot each field's text fills.
                Zikir zikir = new Zikir(time,
                        ((EditText) context.container).getText().toString(),
                        ((EditText) context.spinnerNoon).getText().toString(),
                        ((EditText) context.spinnerMorning).getText().toString(),
                        ((EditText) context.spinnerEvening).getText().toString(),
                        ((EditText) context.spinnerNight).getText().toString());


                // The list is looked up by tag in the dialog's fragment manager, and a fragment
                // with that tag must be a ZikirListFragment or the cast fails.
                Fragment prev =  ((AddZikirDialogFragment)context.fragment).getFragmentManager().findFragmentByTag("ZikirmatikFragment");

                if (prev != null) {
                    ZikirListFragment listFragment= ((ZikirListFragment)prev);

                    TrackerDatabase.openZikir(listFragment.rootView.getContext()).insertZikir(zikir);
                    // The whole table is read back after the insert, so the rebuilt list already
                    // includes the new row.
                    listFragment.zikirList = TrackerDatabase.openZikir(listFragment.rootView.getContext()).readAll();

                    // every third position gets an empty entry as an ad slot unless ads are hidden
                    List<Zikir> combainedNativeZikirs = new ArrayList<>();
                    int index = 0;
                    // index counts 1, 2, 3 and then resets, so an entry is added before every
                    // third stored item. Seven items A to G become A, B, empty, C, D, E, empty, F,
                    // G.
                    for (int i = 0; i < listFragment.zikirList.size(); i++) {
                        index++;
                        if (index == 3) {
                            if (!AdVisibilityUtils.isAdShown(listFragment.rootView)) {
                                combainedNativeZikirs.add(new Zikir());
                            }

                            index = 0;
                        }

                        combainedNativeZikirs.add(listFragment.zikirList.get(i));
                    }
                     // A new adapter replaces the old one rather than updating it, so the ListView
                     // shows the freshly combined list at once.
                     ZikirListAdapter adapter = new ZikirListAdapter(listFragment.getActivity(), combainedNativeZikirs, listFragment.getFragmentManager(), 1);
                     listFragment.listView.setAdapter(adapter);

                }
                ((AddZikirDialogFragment)context.fragment).getActivity().onBackPressed();
                break;
        }
    }
}
