/*
 * Receives the date chosen in a DatePickerDialog and stores it in the KazaAddFragment reached
 * through the DateFieldClickListener that opened the dialog. It also shows the date in that
 * listener's text view as day.month.year. The mode picks the start fields (0) or the end fields
 * (any other value). The stored numbers feed the form's start-before-end check. The shown text is
 * what the save step later parses into the date range.
 */
package app.kaza.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.ui.AppResources;

public final class DatePickListener implements DatePickerDialog.OnDateSetListener {

    /**
     * This must be a DateFieldClickListener, because onDateSet casts it without a check.
     */
    public final View.OnClickListener listener;
    public final int mode;

    public DatePickListener(View.OnClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

        switch (mode) {
            case 0:
                // DatePicker months count from 0, so January arrives as 0 and is stored and shown
                // as 1.
                monthOfYear++;

                //KazaAdd fragmanına başlangıç tarihini taşı.
                ((DateFieldClickListener) listener).f.startDay = dayOfMonth;
                ((DateFieldClickListener) listener).f.startMonth = monthOfYear;
                ((DateFieldClickListener) listener).f.startYear = year;

                // formatPart is applied to the day and the month, and the year is appended as it
                // is. For example, day 5 and picker month 2 give formatPart(5) + "." +
                // formatPart(3) + "." + year.
                String s = AppResources.resources(((DateFieldClickListener) listener).f.context)
                        .formatPart(dayOfMonth) + "." + AppResources.resources(((DateFieldClickListener) listener).f.context)
                        .formatPart(monthOfYear) + "." + year;

                ((DateFieldClickListener) listener).v.setText(s);
                break;

            default:
                monthOfYear++;

                //KazaAdd fragmanına bitiş tarihini taşı.
                ((DateFieldClickListener) listener).f.endDay = dayOfMonth;
                ((DateFieldClickListener) listener).f.endMonth = monthOfYear;
                ((DateFieldClickListener) listener).f.endYear = year;

                String s1 = AppResources.resources(((DateFieldClickListener) listener).f.context)
                        .formatPart(dayOfMonth) + "." + AppResources.resources(((DateFieldClickListener) listener).f.context)
                        .formatPart(monthOfYear) + "." + year;

                ((DateFieldClickListener) listener).v.setText(s1);

                break;
        }
    }
}
