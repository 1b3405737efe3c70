/*
 * Opens a date picker when a form date field is tapped and sends the chosen date to a
 * DatePickListener. The mode picks which fields of the owning KazaAddFragment get the date: 0 for
 * the start date, any other value for the end date. The dialog opens on today's date and blocks
 * later dates. It reads f.context, which the fragment sets in onCreateView, so a click before that
 * has no context to use.
 */
package app.kaza.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.ui.AppResources;

import java.util.Calendar;

public final class DateFieldClickListener implements View.OnClickListener {

    /**
     * DatePickListener writes the picked date, as text, into this view.
     */
    public final TextView v;
    public final KazaAddFragment f;
    public final int mode;

    public DateFieldClickListener(KazaAddFragment f, TextView v, int mode) {
        this.mode = mode;
        this.f = f;
        this.v = v;
    }

    @Override
    public final void onClick(View v) {
        final Calendar c;
        int year, month, day;

        // Both branches build the same dialog. They differ only in the mode passed to
        // DatePickListener: mode 0 writes the start fields, and every other mode writes the end
        // fields.
        switch (mode) {
            case 0:
                c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);


                // Calendar months count from 0, and the dialog uses the same count, so the month
                // is passed as it is.
                DatePickerDialog d = new DatePickerDialog(f.context, R.style.AlertDialogTheme,
                        new DatePickListener(this, 0),
                        year, month, day);

                // Both buttons use the dialog itself as their click handler. DatePickerDialog's
                // own handling then reports the date on the positive button and cancels on the
                // negative one.
                d.setButton(DialogInterface.BUTTON_POSITIVE, AppResources.resources(f.context)
                        .getString(R.string.ok), d);

                d.setButton(DialogInterface.BUTTON_NEGATIVE, AppResources.resources(f.context)
                        .getString(R.string.exit), d);

                // Limits selection to the current moment, so neither date can be in the future.
                d.getDatePicker().setMaxDate(c.getTimeInMillis());

                d.show();

                break;

            default:
                c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);


                d = new DatePickerDialog(f.context, R.style.AlertDialogTheme,
                        new DatePickListener(this, 1),
                        year, month, day);

                d.setButton(DialogInterface.BUTTON_POSITIVE, AppResources.resources(f.context)
                        .getString(R.string.ok), d);

                d.setButton(DialogInterface.BUTTON_NEGATIVE, AppResources.resources(f.context)
                        .getString(R.string.exit), d);

                d.getDatePicker().setMaxDate(c.getTimeInMillis());

                d.show();
                break;
        }
    }
}
