/*
 * Converts a Retrofit prayer-times response into Vakit entries and appends them to a list the
 * caller supplies. When the list then holds more than one entry, a copy is published to
 * AppState.vakitler, and today's date and the list as JSON are saved through SettingDB, using the
 * scheduler's source field as the Context. Failures are ignored, so the times and date already
 * saved stay as they were.
 */
package alarm.vakit;

import android.content.Context;
import android.util.Log;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.Datum;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimesResponse;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import state.AppState;

public final class TimesResponseCallback implements Callback<TimesResponse> {
    /**
     * Picks the switch branch in onResponse, but 0 and every other value run the same steps.
     */
    public final int mode;
    public final VakitAlarmScheduler context;
    /**
     * Shared with the caller and changed in place, so any entries it already held stay ahead of
     * the new ones.
     */
    public final List vakitList;

    public TimesResponseCallback(VakitAlarmScheduler vakitAlarmScheduler, List arrayList, int mode) {
        this.mode = mode;
        this.context = vakitAlarmScheduler;
        this.vakitList = arrayList;
    }

    /**
     * Network and conversion failures are dropped without logging, and AppState and the stored
     * values stay unchanged.
     */
    @Override
    public final void onFailure(Call<TimesResponse> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<TimesResponse> call, Response<TimesResponse> response) {
        int mode = this.mode;
        VakitAlarmScheduler vakitAlarmScheduler = this.context;
        List list = this.vakitList;
        switch (mode) {
            case 0:
                // Retrofit gives a null body for unsuccessful responses, and in that case nothing
                // is added or saved.
                TimesResponse timesResponse = (TimesResponse) response.body();
                if (timesResponse != null) {
                    List<Datum> data = timesResponse.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Each Datum becomes one Vakit. Every dash in the Gregorian date becomes a
                        // dot, and the Hijri text is the day, English month name and year joined
                        // by spaces. Each timing keeps only its first five characters, so a time
                        // string longer than five characters is cut to five and a shorter one
                        // throws.
                        list.add(new Vakit(data.get(i).getDate().getGregorian().getDate().replaceAll("-", "."), data.get(i).getDate().getReadable(), data.get(i).getDate().getHijri().getDate(), data.get(i).getDate().getHijri().getDay() + " " + data.get(i).getDate().getHijri().getMonth().getEn() + " " + data.get(i).getDate().getHijri().getYear(), data.get(i).getTimings().getFajr().substring(0, 5), data.get(i).getTimings().getSunrise().substring(0, 5), data.get(i).getTimings().getDhuhr().substring(0, 5), data.get(i).getTimings().getasr().substring(0, 5), data.get(i).getTimings().getMaghrib().substring(0, 5), data.get(i).getTimings().getIsha().substring(0, 5), data.get(i).getDate().getHijri().getMonth().getNumber()));
                    }
                    // Nothing is published or saved unless the list ends up with at least two
                    // entries.
                    if (list != null && list.size() > 1) {
                        // AppState gets a copy, so later changes to the shared list do not reach
                        // it.
                        AppState.vakitler = new ArrayList(list);
                        String str = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis()));
                        SettingDB.getInstance((Context) vakitAlarmScheduler.source).duzenle("guncelleme_tarihi", str);
                        // Gson serializes the whole list, including entries it held before this
                        // call.
                        SettingDB.getInstance((Context) vakitAlarmScheduler.source).duzenle("vakitler", new Gson().toJson(list));
                        Log.e("VakitUpdate", str + " Vakit Güncellendi. " + response);
                    }
                }
                break;
            // Repeats the steps of case 0 unchanged.
            default:
                TimesResponse timesResponse2 = (TimesResponse) response.body();
                if (timesResponse2 != null) {
                    List<Datum> data2 = timesResponse2.getData();
                    for (int i = 0; i < data2.size(); i++) {
                        list.add(new Vakit(data2.get(i).getDate().getGregorian().getDate().replaceAll("-", "."), data2.get(i).getDate().getReadable(), data2.get(i).getDate().getHijri().getDate(), data2.get(i).getDate().getHijri().getDay() + " " + data2.get(i).getDate().getHijri().getMonth().getEn() + " " + data2.get(i).getDate().getHijri().getYear(), data2.get(i).getTimings().getFajr().substring(0, 5), data2.get(i).getTimings().getSunrise().substring(0, 5), data2.get(i).getTimings().getDhuhr().substring(0, 5), data2.get(i).getTimings().getasr().substring(0, 5), data2.get(i).getTimings().getMaghrib().substring(0, 5), data2.get(i).getTimings().getIsha().substring(0, 5), data2.get(i).getDate().getHijri().getMonth().getNumber()));
                    }
                    if (list != null && list.size() > 1) {
                        AppState.vakitler = new ArrayList(list);
                        String str2 = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis()));
                        SettingDB.getInstance((Context) vakitAlarmScheduler.source).duzenle("guncelleme_tarihi", str2);
                        SettingDB.getInstance((Context) vakitAlarmScheduler.source).duzenle("vakitler", new Gson().toJson(list));
                        Log.e("VakitUpdate", str2 + " Vakit Güncellendi. " + response);
                    }
                }
                break;
        }
    }
}
