/*
 * Retrofit callback that turns a month of Datum entries into Vakit rows and appends them to the
 * service's vakitList. When the list then holds more than one row, it copies them to AppState,
 * stores the date and the JSON list in SettingDB, and restarts the service's worker thread.
 * Failures are only logged.
 */
package com.lanrevio.ezanvaktipro.servis;

import android.util.Log;

import com.google.gson.Gson;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.Datum;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimesResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import state.AppState;

/**
 * The month MyService fetched when no times were stored: saved like TimesResponseCallback does,
 * then the notification thread is started. Mode 0 is the town request, 1 the coordinate request.
 */
public final class TimesCallback implements Callback<TimesResponse> {
    public final MyService servis;
    public final int mode;

    public TimesCallback(MyService servis, int mode) {
        this.servis = servis;
        this.mode = mode;
    }

    @Override
    public final void onResponse(Call<TimesResponse> call, Response<TimesResponse> response) {
        TimesResponse timesResponse = response.body();
        if (timesResponse == null) {
            return;
        }
        List<Datum> data = timesResponse.getData();
        // Rows are appended to an existing vakitList rather than replacing it, so a list that
        // already held days grows further.
        List list = servis.vakitList != null ? servis.vakitList : new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            // Each time keeps only its first five characters, so "05:12 (+03)" becomes "05:12".
            // Dashes in the Gregorian date become dots, and the Hijri text joins the day, the
            // English month name and the year with spaces.
            list.add(new Vakit(data.get(i).getDate().getGregorian().getDate().replaceAll("-", "."), data.get(i).getDate().getReadable(), data.get(i).getDate().getHijri().getDate(), data.get(i).getDate().getHijri().getDay() + " " + data.get(i).getDate().getHijri().getMonth().getEn() + " " + data.get(i).getDate().getHijri().getYear(), data.get(i).getTimings().getFajr().substring(0, 5), data.get(i).getTimings().getSunrise().substring(0, 5), data.get(i).getTimings().getDhuhr().substring(0, 5), data.get(i).getTimings().getasr().substring(0, 5), data.get(i).getTimings().getMaghrib().substring(0, 5), data.get(i).getTimings().getIsha().substring(0, 5), data.get(i).getDate().getHijri().getMonth().getNumber()));
        }
        servis.vakitList = list;
        // A list with one row or none is neither saved nor used to restart the thread.
        if (list.size() > 1) {
            // AppState gets its own copy, so later appends to vakitList do not change it.
            AppState.vakitler = new ArrayList(list);
            // The update date is stored as day.month.year in the default time zone.
            String str = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis()));
            SettingDB.getInstance(servis.getApplicationContext()).duzenle("guncelleme_tarihi", str);
            // The whole list, rows that were already present included, is serialized and replaces
            // the stored value.
            SettingDB.getInstance(servis.getApplicationContext()).duzenle("vakitler", new Gson().toJson(list));
            Log.e("Servis", str + " Vakit Güncellendi.");
            // The thread is restarted only after the new times are in both AppState and SettingDB.
            servis.restartWorkerThread();
        }
    }

    @Override
    public final void onFailure(Call<TimesResponse> call, Throwable t) {
        Log.e("Servis", "" + t.getMessage());
    }
}
