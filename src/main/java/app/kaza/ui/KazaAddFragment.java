/*
 * Full-screen dialog form for adding kaza entries over a date range. onCreateView inflates the
 * layout and keeps its context for the listeners. It also wires the two date fields to
 * DateFieldClickListener and the save button to SaveClickListener. The date pickers write the
 * chosen start and end numbers into the public fields here. The save path then fills newEntries,
 * checking each candidate against existingEntries, before a background task stores the entries and
 * calls the refresher.
 */
package app.kaza.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import app.content.model.KazaEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import prayer.PrayerType;

/**
 * Ekle düğmesine basıldığında ortaya çıkacak olan form.
 */
public class KazaAddFragment extends DialogFragment {


    /**
     * End date numbers, written by DatePickListener. The month is stored 1-based.
     */
    public int endYear;
    /**
     * Start date numbers, also written by DatePickListener with a 1-based month. All of them stay
     * 0 until a date is picked.
     */
    public int startDay;
    public int startMonth;
    public int startYear;

    public int endDay;
    public int endMonth;
    /**
     * Entries already stored, searched by addEntryIfMissing to skip duplicates. It is null when
     * the no-argument constructor is used.
     */
    public List existingEntries;
    public KazaRefresher refresher;
    /**
     * Created anew on each confirmed save and filled by addEntryIfMissing. It is null until the
     * first save.
     */
    public List newEntries;
    /**
     * Set in onCreateView. The listeners and the background task use it for dialogs, toasts and
     * strings, so the view must exist before any of them run.
     */
    public Context context;

    public KazaAddFragment(ArrayList kazaEntries, KazaRefresher refresher) {
        this.existingEntries = kazaEntries;
        this.refresher = refresher;
    }

    /**
     * With this constructor, existingEntries and refresher stay null. The system uses it to
     * re-create the form, and onCreate then closes it, as the refresher can't be restored.
     */
    public KazaAddFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (refresher == null) {
            dismiss();
        }
    }

    /**
     * Adds an entry for the given prayer and date to f.newEntries unless existingEntries already
     * holds one with the same prayer type and the same date text. Dates are compared as strings
     * formatted by dateFormat, so this only matches stored entries written in that same format,
     * such as the "dd.MM.yyyy" that KazaSaveListener passes. newEntries must already exist, and
     * existingEntries must be non-null.
     */
    public static void addEntryIfMissing(KazaAddFragment f, Calendar date, SimpleDateFormat dateFormat,
                                  PrayerType prayerType) {
        boolean missing = true;
        for (KazaEntry entry : (List<KazaEntry>) f.existingEntries) {
            if (prayerType == entry.prayerType && dateFormat.format(date.getTime()).equals(entry.date)) {
                missing = false;
                break;
            }
        }
        if (missing) {
            f.newEntries.add(new KazaEntry(
                    prayerType,
                    dateFormat.format(date.getTime())));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        //Fragmanı xml den şiştiriyor.
        View rootView = inflater.inflate(R.layout.fragment_kaza_add, container, false);
        context = rootView.getContext();

        /* checkbox tanımlamaları */
        CheckBox sabahBox = (CheckBox) rootView.findViewById(R.id.cb_sabah);
        CheckBox oglBox = (CheckBox) rootView.findViewById(R.id.cb_ogle);
        CheckBox ikindiBox = (CheckBox) rootView.findViewById(R.id.cb_ikindi);
        CheckBox aksamBox = (CheckBox) rootView.findViewById(R.id.cb_aksam);
        CheckBox yatsiBox = (CheckBox) rootView.findViewById(R.id.cb_yatsi);
        CheckBox vitrBox = (CheckBox) rootView.findViewById(R.id.cb_vitr);

        /* buton tanımlamaları */
        Button btn = (Button) rootView.findViewById(R.id.btn_save);

        /* Text alanlarının formatlamaları */
        TextView tv = (TextView) rootView.findViewById(R.id.tv_baslangic_date);
        TextView tv2 = (TextView) rootView.findViewById(R.id.tv_bitis_date);

        //Tarihin seçilmesi
        tv.setOnClickListener(new DateFieldClickListener(this, tv, 0));
        tv2.setOnClickListener(new DateFieldClickListener(this, tv2, 1));


        // The save listener gets both date views and all six checkboxes, so the confirmation step
        // can read their values when the user answers.
        btn.setOnClickListener(new SaveClickListener(this, tv, sabahBox, oglBox, ikindiBox,
                aksamBox, yatsiBox, vitrBox, tv2));


        return rootView;
    }


    //Form dışındaki bölgeyi saydam yaptığımız bölüm
    @Override
    public final void onStart() {
        super.onStart();
        // Runs after super.onStart, so the dialog window exists and can be resized to fill the
        // screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

}
