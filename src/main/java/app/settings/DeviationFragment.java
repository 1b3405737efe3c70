/*
 * Shows the stored sapma value in a dialog and shifts every stored prayer time by a number of
 * minutes. onCreateView puts the value into tv_value and gives the add and delete buttons an
 * OffsetStepListener with that TextView, in modes 0 and 1. shiftPrayerTimes reads the vakitler
 * JSON from SettingDB and moves the six times of each Vakit by delta minutes. It then replaces
 * AppState.vakitler, saves the list back under the same key and reschedules alarms.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;

import alarm.vakit.VakitAlarmScheduler;
import state.AppState;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DeviationFragment extends DialogFragment {
    public View rootView;

    public DeviationFragment() {
        // Required empty public constructor
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because shiftPrayerTimes is static and gets its Context through
        // fragment.rootView, so it can run only after onCreateView.
        rootView = inflater.inflate(R.layout.fragment_secilen_yerden_sapma, container, false);

        Button btnDelete = (Button) rootView.findViewById(R.id.btn_delete);
        Button btnAdd = (Button) rootView.findViewById(R.id.btn_add);
        TextView tvValue = (TextView) rootView.findViewById(R.id.tv_value);

        // Appending "" turns the int into text; setText(int) would instead treat the number as a
        // string resource id.
        tvValue.setText(SettingDB.getInstance(rootView.getContext()).getSetting("sapma", 0).getValue_int() + "");

        btnAdd.setOnClickListener(new OffsetStepListener(this, tvValue, 0));
        btnDelete.setOnClickListener(new OffsetStepListener(this, tvValue, 1));


        setStyle(DialogFragment.STYLE_NORMAL, 0);


        return rootView;
    }

    public static void shiftPrayerTimes(DeviationFragment fragment, int delta) {
        String json = SettingDB.getInstance(fragment.rootView.getContext()).getSetting("vakitler", null).getValue_str();
        // An empty stored string means no times are saved, and nothing is changed.
        if (!json.equals("")) {


            Gson gson = new Gson();
            List<Vakit> basla = null;
            try {
                // The stored text is re-decoded as UTF-8
                byte[] temp2 = json.getBytes("ISO-8859-1");
                json = new String(temp2, "UTF-8");

                basla = gson.fromJson(json,
                        TypeToken.getParameterized(List.class, Vakit.class).getType());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (basla != null) {
                // Lists with one or no entries are left as they are; only longer lists are
                // shifted, saved and rescheduled.
                if (basla.size() > 1) {

                    for (int i = 0; i < basla.size(); i++) {
                        List<String> vakitler = new ArrayList<String>();
                        vakitler.add(basla.get(i).getImsak());
                        vakitler.add(basla.get(i).getGunes());
                        vakitler.add(basla.get(i).getOgle());
                        vakitler.add(basla.get(i).getIkindi());
                        vakitler.add(basla.get(i).getAksam());
                        vakitler.add(basla.get(i).getYatsi());

                        for (int j = 0; j < vakitler.size(); j++) {
                            // Each time is read as "HH:MM": hours come from characters 0-1 and
                            // minutes from characters 3-4.
                            String dakika = vakitler.get(j).substring(3, 5);
                            String saat = vakitler.get(j).substring(0, 2);

                            int dk = Integer.valueOf(dakika);
                            int sa = Integer.valueOf(saat);

                            dk = dk + delta;

                            // Only one carry is applied, so minutes stay in 0..59 for a delta from
                            // -60 to 60. For example, "23:50" with delta 15 gives 65, which
                            // becomes 05 with hour 0, so "00:05". "00:10" with -15 gives -5, which
                            // becomes 55 with hour 23, so "23:55".
                            if (dk > 59) {
                                dk = dk - 60;
                                sa = sa != 23 ? sa + 1 : 0;
                            } else if (dk < 0) {
                                dk = dk + 60;
                                sa = sa != 0 ? sa - 1 : 23;
                            }

                            dakika = dk + "";
                            saat = sa + "";

                            // Pads single digits so the result keeps the two-digit HH:MM shape
                            // that the substrings above expect on the next shift.
                            if (dakika.length() == 1) {
                                dakika = "0" + dakika;
                            } else {
                                dakika = dakika + "";
                            }

                            if (saat.length() == 1) {
                                saat = "0" + saat;
                            } else {
                                saat = saat + "";
                            }

                            vakitler.set(j, saat + ":" + dakika);
                        }

                        basla.get(i).setImsak(vakitler.get(0));
                        basla.get(i).setGunes(vakitler.get(1));
                        basla.get(i).setOgle(vakitler.get(2));
                        basla.get(i).setIkindi(vakitler.get(3));
                        basla.get(i).setAksam(vakitler.get(4));
                        basla.get(i).setYatsi(vakitler.get(5));

                    }

                    /** Keep the shifted times in memory */
                    AppState.vakitler = new ArrayList<Vakit>(basla);

                    /** and save them in the settings */
                    SettingDB.getInstance(fragment.rootView.getContext()).duzenle("vakitler", gson.toJson(AppState.vakitler));

                    // Alarms are rescheduled only after the shifted list is both in AppState and
                    // saved.
                    alarm.vakit.VakitAlarmScheduler.getInstance(fragment.rootView.getContext()).setAlarms();

                }


            }


        }

    }


}
