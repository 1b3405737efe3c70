/*
 * Adapter for a list of Vakit days. Each row shows the Gregorian day number, month name and
 * weekday taken from the short "dd.MM.yyyy" date, plus the Hijri date and the imsak and akşam
 * times. The month and weekday names use Turkish or English, depending on the app_language string.
 * The row whose date equals today's date gets its own colours.
 */
package app.content.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.activity.ImsakiyeActivity;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;
import state.AppState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class ImsakiyeAdapter extends RecyclerView.Adapter {


  public final LayoutInflater inflater;

  public final List vakitList;
  public final SimpleDateFormat dayFormat;
  public final SimpleDateFormat monthFormat;
  public final SimpleDateFormat dateFormat;
  public final Activity activity;

  public ImsakiyeAdapter(ImsakiyeActivity context, ArrayList sonuclarim) {

    // This pattern, in the default locale, must produce the same text as getMiladiTarihKisa,
    // because onBindViewHolder finds today's row by plain string equality.
    this.dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    this.activity = context;
    this.vakitList = sonuclarim;
    this.inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    String language = context.getResources().getString(R.string.app_language);
    String ftx = "en";
    // Only the exact value "Türkçe" selects Turkish names; any other value keeps English.
    switch (language) {
      case "Türkçe":
        ftx = "tr";
        break;
      default:
    }

    Locale locale = new Locale(ftx);

    monthFormat = new SimpleDateFormat("MMMM", locale);
    dayFormat = new SimpleDateFormat("EEEE", locale);

  }

  @Override
  public final int getItemCount() {
    return vakitList.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {

    CalendarViewHolder calendarHolder = (CalendarViewHolder) holder;
    Vakit vakit = (Vakit) vakitList.get(position);

    // Only year, month and day are overwritten, so the time of day stays at now, which the month
    // and weekday formats ignore. For "05.03.2024": substring(6,10) gives 2024, substring(3,5)
    // gives "03", which becomes month 2 because Calendar months start at 0, and substring(0,2)
    // gives day 5.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR, Integer.parseInt(vakit.getMiladiTarihKisa().substring(6, 10)));
    calendar.set(Calendar.MONTH, Integer.parseInt(vakit.getMiladiTarihKisa().substring(3, 5)) - 1);
    calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(vakit.getMiladiTarihKisa().substring(0, 2)));

    calendarHolder.tvDay.setText(vakit.getMiladiTarihKisa().substring(0, 2));

    String month = this.monthFormat.format(calendar.getTime());
    calendarHolder.tvMonth.setText(month);

    String day = this.dayFormat.format(calendar.getTime());
    calendarHolder.tvDayName.setText(day);
    int hicriAy = vakit.getHicriAy();
    // Only Hijri months 1 to 12 are looked up, and tvHicri is set only inside this branch.
    if (hicriAy >= 1 && hicriAy <= 12) {
      // For month 9 this looks for a string resource named "hicriay9". getIdentifier returns 0
      // when no such resource exists, and the long Hijri text is then used instead of the
      // formatted short date.
      int resID = activity.getResources().getIdentifier("hicriay" + hicriAy, "string", activity.getPackageName());

      String hicriTarih = resID != 0 ? AppState.formatHicriDate(activity, vakit.getHicriTarihKisa()) : vakit.getHicriTarihUzun();
      calendarHolder.tvHicri.setText(hicriTarih);
    }

    calendarHolder.tvImsak.setText(vakit.getImsak());
    calendarHolder.tvIftar.setText(vakit.getAksam());

    // Today's date is formatted again on every bind, so the highlight follows the current day.
    Calendar ktr = Calendar.getInstance();
    String gg1 = dateFormat.format(ktr.getTime());
    Log.e("Bugün", "Bugün : " + gg1);
    if (vakit.getMiladiTarihKisa().equals(gg1)) {

      // Both branches set all six colours, because recycled holders would otherwise keep the
      // highlight of a row bound earlier.
      calendarHolder.tvDay.setTextColor(this.activity.getResources().getColor(R.color.colorGunes));
      calendarHolder.tvMonth.setTextColor(this.activity.getResources().getColor(R.color.colorGunes));
      calendarHolder.tvDayName.setTextColor(this.activity.getResources().getColor(R.color.yenirenk2));
      calendarHolder.tvHicri.setTextColor(this.activity.getResources().getColor(R.color.colorGunes));
      calendarHolder.tvImsak.setTextColor(this.activity.getResources().getColor(R.color.colorGunes));
      calendarHolder.tvIftar.setTextColor(this.activity.getResources().getColor(R.color.colorGunes));

    } else {
      calendarHolder.tvDay.setTextColor(this.activity.getResources().getColor(R.color.yeniTextcolorMavi));
      calendarHolder.tvMonth.setTextColor(this.activity.getResources().getColor(R.color.yeniTextcolorMavi));
      calendarHolder.tvDayName.setTextColor(this.activity.getResources().getColor(R.color.yenirenk2));
      calendarHolder.tvHicri.setTextColor(this.activity.getResources().getColor(R.color.renk4563));
      calendarHolder.tvImsak.setTextColor(this.activity.getResources().getColor(R.color.yenisiyahayakin));
      calendarHolder.tvIftar.setTextColor(this.activity.getResources().getColor(R.color.yenisiyahayakin));

    }

  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // attachToRoot is false so that RecyclerView can add the row itself.
    View view = inflater.inflate(R.layout.imsakiye_anasayfa, parent, false);
    return new CalendarViewHolder(view);

  }


}
