package app.kaza.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import prayer.PrayerType;

/**
 * Handles the answer to the confirmation dialog. Mode 0 is the Yes button and runs the save; any
 * other mode is No and does nothing.
 */
public final class KazaSaveListener implements DialogInterface.OnClickListener {

    public final SaveClickListener form;
    public final int mode;

    public KazaSaveListener(SaveClickListener form, int mode) {
        this.mode = mode;
        this.form = form;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        switch (mode) {
            case 0:

                //Girilecek tarih ve namaz seçme alanlarında sorun varsa bu pencereyi göster.
                if (form.startDateView.getText().toString().equals("") || form.endDateView.getText().toString().equals("")) {
                    Toast.makeText(form.f.context, "Lütfen tarih alanlarını doldurunuz.",
                            Toast.LENGTH_SHORT).show();

                    //Eğer başlangıç bitiş tarihinden sonra gelmişse düzgün işleyemeyeceği için
                    // o zaman onu gösterecek.
                } else if (!checkInputDate()) {
                    Toast.makeText(form.f.context, "Başlangıç tarihi bitiş tarihinden daha " +
                            "eski olmalıdır.", Toast.LENGTH_SHORT).show();
                } else if (!form.sabahBox.isChecked() && !form.oglBox.isChecked() && !form.ikindiBox.isChecked()
                        && !form.aksamBox.isChecked() && !form.yatsiBox.isChecked() && !form.vitrBox.isChecked()) {

                    //Eğer alttaki durumlar dışında bir durum varsa yani edilen namaz seçilmemişse
                    // bu pencere gösterilsin.
                    Toast.makeText(form.f.context, "Lütfen bir namaz vakti seçin.",
                            Toast.LENGTH_SHORT).show();

                } else {


                    //Liste falan handlerı oluşturuyor.
                    form.f.newEntries = new ArrayList<>();

                    // Both strings are read from the fields in the day.month.year form written by
                    // DatePickListener.
                    String v1 = form.startDateView.getText().toString();
                    String v2 = form.endDateView.getText().toString();

                    //Aradaki tüm günü buluyor belli iki tarih arasında
                    List<Calendar> dates = new ArrayList<>();

                    // The pattern must match the text written by DatePickListener.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
                    Date date1 = null;
                    Date date2 = null;

                    try {
                        //Tarihi formatlayıp değişkene geçiyor girilen text alanlarındaki değerleri
                        date1 = formatter.parse(v1);
                        date2 = formatter.parse(v2);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    //Calendar sınıfından yararlanarak tarihi kullanabilmek için onları yerli yerine
                    // oturtuyor.
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(date1);

                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(date2);

                    // cal1, cal2 e eşit oluncaya kadar ya da cal1, cal2 den önce kalana kadar devam eder.
                    while (!cal1.after(cal2)) {
                        // Each day is stored as a new Calendar because cal1 keeps changing inside
                        // the loop.
                        Calendar c = Calendar.getInstance();
                        c.setTime(cal1.getTime());
                        dates.add(c);

                        //Bir sonraki gün için
                        cal1.add(Calendar.DATE, 1);
                    }

                    // Zaman damgasını bu biçimde veri sütununa koyuyor.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

                    //Liste şeklindeki aralıktaki zamanda dolaşıyor.
                    for (Calendar date : dates) {


                        //Şartlar altında sağlıyorsa veri sütununu oluşturuyor.
                        if (form.sabahBox.isChecked()) {

                            // Skips any prayer and date pair that already exists, so saving an
                            // overlapping range twice adds no duplicates.
                            KazaAddFragment.addEntryIfMissing(form.f, date, dateFormat, PrayerType.SABAH_NAMAZI);
                        }


                        if (form.oglBox.isChecked()) {
                            KazaAddFragment.addEntryIfMissing(form.f, date, dateFormat, PrayerType.OGLE_NAMAZI);
                        }

                        if (form.ikindiBox.isChecked()) {
                            KazaAddFragment.addEntryIfMissing(form.f, date, dateFormat, PrayerType.IKINDI_NAMAZI);
                        }

                        if (form.aksamBox.isChecked()) {
                            KazaAddFragment.addEntryIfMissing(form.f, date, dateFormat, PrayerType.AKSAM_NAMAZI);
                        }

                        if (form.yatsiBox.isChecked()) {
                            KazaAddFragment.addEntryIfMissing(form.f, date, dateFormat, PrayerType.YATSI_NAMAZI);
                        }

                        if (form.vitrBox.isChecked()) {
                            KazaAddFragment.addEntryIfMissing(form.f, date, dateFormat, PrayerType.VITR_NAMAZI);
                        }

                    }

                    // The entries built above are inserted in the background. The list is
                    // recreated on every save, so earlier attempts never carry over.
                    new KazaBackgroundTask(form.f, form.f.newEntries, form.f.context).execute("");
                }

                break;
            default:
                break;
        }

    }

    /**
     * Başlangıç tarihinin bitiş tarihinden önce olup olmadığını kontrol ediyor.
     */
    private boolean checkInputDate() {

        // Compares by year, then month, then day, using the numbers set by the picker and not the
        // text. Equal dates fail, for example 5.3.2020 against 5.3.2020 gives false.
        return form.f.startYear <= form.f.endYear &&
                (form.f.startYear < form.f.endYear || form.f.startMonth <= form.f.endMonth) &&
                (form.f.startYear < form.f.endYear || form.f.startMonth < form.f.endMonth ||
                        form.f.startDay < form.f.endDay);

    }
}
