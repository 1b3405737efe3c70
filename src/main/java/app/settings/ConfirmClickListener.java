/*
 * Handles the confirm button of two dialogs, with the int mode choosing which. In mode 0 it writes
 * the position chosen in each of five Spinners to SettingDB under the sessiz_* keys, reschedules
 * alarms through VakitAlarmScheduler and goes back. In every other mode the view fields hold
 * EditTexts of an AddZikirDialogFragment. It checks them in order and shows a Toast for the first
 * check that fails. Only when all checks pass does it open a yes/no AlertDialog whose buttons get
 * ZikirSaveClickListener with this listener.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import alarm.vakit.VakitAlarmScheduler;
import app.ui.AppResources;
import app.ui.zikir.AddZikirDialogFragment;
import app.ui.zikir.ZikirSaveClickListener;
import util.Formatter;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * 0 selects the quiet-time branch and any other value the zikir branch. The caller must pair
     * it with the matching fragment type, because fragment is cast to QuietTimeFragment or
     * AddZikirDialogFragment and a mismatch throws ClassCastException.
     */
    public final int mode;
    public final DialogFragment fragment;
    /**
     * In mode 0 only its Context is used; in other modes it is the first EditText checked.
     */
    public final View container;
    public final View spinnerMorning;
    public final View spinnerNoon;
    /**
     * Typed Object rather than View; mode 0 casts it to Spinner, and the other modes never read
     * it.
     */
    public final Object spinnerAfternoon;
    public final View spinnerEvening;
    public final View spinnerNight;

    public ConfirmClickListener(
            DialogFragment fragment,
            View container,
            View spinnerMorning,
            View spinnerNoon,
            Object spinnerAfternoon,
            View spinnerEvening,
            View spinnerNight,
            int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.container = container;
        this.spinnerMorning = spinnerMorning;
        this.spinnerNoon = spinnerNoon;
        this.spinnerAfternoon = spinnerAfternoon;
        this.spinnerEvening = spinnerEvening;
        this.spinnerNight = spinnerNight;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // Each key stores the spinner position (0 to 4 in QuietTimeFragment's list), not
                // the label text.
                SettingDB.getInstance(container.getContext()).duzenle("sessiz_sabah", ((Spinner)spinnerMorning).getSelectedItemPosition());
                SettingDB.getInstance(container.getContext()).duzenle("sessiz_ogle", ((Spinner)spinnerNoon).getSelectedItemPosition());
                SettingDB.getInstance(container.getContext()).duzenle("sessiz_ikindi", ((Spinner)spinnerAfternoon).getSelectedItemPosition());
                SettingDB.getInstance(container.getContext()).duzenle("sessiz_aksam", ((Spinner)spinnerEvening).getSelectedItemPosition());
                SettingDB.getInstance(container.getContext()).duzenle("sessiz_yatsi", ((Spinner)spinnerNight).getSelectedItemPosition());

                // Alarms are rescheduled once, after all five values have been saved.
                VakitAlarmScheduler.getInstance(container.getContext()).setAlarms();

                ((QuietTimeFragment)this.fragment).getActivity().onBackPressed();
                break;
            }
            default: {
                AppResources resources;
                int n2;
                Context context;
                // Checks run in the order container, spinnerMorning, spinnerNoon; the first empty
                // one picks the toast string, so a click shows only one message.
                if (((EditText)container).getText().toString().equals("")) {
                    context = ((AddZikirDialogFragment)this.fragment).rootView.getContext();
                    resources = AppResources.getInstance(((AddZikirDialogFragment) this.fragment).rootView.getContext());
                    n2 = R.string.toast_zikirler_4;
                } else if (((EditText)this.spinnerMorning).getText().toString().equals("")) {
                    context = ((AddZikirDialogFragment)this.fragment).rootView.getContext();
                    resources = AppResources.getInstance(((AddZikirDialogFragment) this.fragment).rootView.getContext());
                    n2 = R.string.toast_zikirler_3;
                } else if (((EditText)this.spinnerNoon).getText().toString().equals("")) {
                    context = ((AddZikirDialogFragment)this.fragment).rootView.getContext();
                    resources = AppResources.getInstance(((AddZikirDialogFragment) this.fragment).rootView.getContext());
                    n2 = R.string.toast_zikirler_2;
                } else {
                    // The third field must hold a nonzero integer to reach the dialog: for example
                    // "0" falls through to toast_zikirler_1, while "33" opens the confirmation.
                    if (Integer.valueOf(((EditText)this.spinnerNoon).getText().toString()) != 0) {
                        AddZikirDialogFragment fragment = (AddZikirDialogFragment)this.fragment;
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder((Context)fragment.rootView.getContext(), R.style.AlertDialogTheme);
                        ((AlertDialog.Builder)alertDialog).setTitle((CharSequence)AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.app_name));
                        ((AlertDialog.Builder)alertDialog).setMessage((CharSequence)AppResources.getInstance(fragment.rootView.getContext()).getString(R.string.diaol_6));
                        ((AlertDialog.Builder)alertDialog).setIcon(R.drawable.logo);
                        ((AlertDialog.Builder)alertDialog).setPositiveButton((CharSequence)Formatter.getString((View)fragment.rootView, (int)R.string.yes), new ZikirSaveClickListener(this, 0));
                        ((AlertDialog.Builder)alertDialog).setNegativeButton((CharSequence)Formatter.getString((View)fragment.rootView, (int)R.string.no), new ZikirSaveClickListener(this, 1));
                        ((AlertDialog.Builder)alertDialog).show();
                        // Returning here skips the shared Toast below, which only the failure
                        // cases reach.
                        return;
                    }
                    context = ((AddZikirDialogFragment)this.fragment).rootView.getContext();
                    resources = AppResources.getInstance(((AddZikirDialogFragment) this.fragment).rootView.getContext());
                    n2 = R.string.toast_zikirler_1;
                }
                // The three empty-field cases and the zero case all end here; 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(context, (CharSequence)resources.getString(n2), 0).show();
            }
        }
    }
}
