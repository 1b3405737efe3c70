/*
 * Handles a monthly prayer times response for VakitlerFragment by turning each day in the body
 * into a Vakit and appending it to the fragment's vakitler list. While monthOffset is below 2, it
 * is raised and fetchMonthlyTimes runs again, so a full chain spans three responses. After the
 * third response the offset resets to 0. If more than one entry was gathered, the list is then
 * published to AppState and SettingDB, and the countdown and daily content start.
 */
package app.ui;

import android.content.Context;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.activity.VakitlerFragment;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.Datum;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import state.AppState;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TimesCallback implements Callback {
    public final int mode;
    public final VakitlerFragment fragment;
    public final Context context;

    public TimesCallback(VakitlerFragment fragment, Context context, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onResponse(Call apiCall, Response apiResponse) {
        int mode = this.mode;
        Context context = this.context;
        VakitlerFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // A null body stops the chain and leaves monthOffset as it is.
                if (apiResponse.body() != null) {
                    List<Datum> data = ((TimesResponse) apiResponse.body()).getData();
                    for (int i = 0; i < data.size(); i++) {
                        // The readable Hijri text joins day, English month name and year with
                        // single spaces.
                        String str = data.get(i).getDate().getHijri().getDay() + " " + data.get(i).getDate().getHijri().getMonth().getEn() + " " + data.get(i).getDate().getHijri().getYear();
                        // The list is created on the first day of the first response and keeps
                        // growing across the chained calls.
                        if (fragment.vakitler == null) {
                            fragment.vakitler = new ArrayList();
                        }
                        // In the Gregorian date every dash becomes a dot. Each timing keeps only
                        // its first five characters, so a value such as "05:12 (+03)" becomes
                        // "05:12", and a timing shorter than five characters throws.
                        fragment.vakitler.add(new Vakit(data.get(i).getDate().getGregorian().getDate().replaceAll("-", "."), data.get(i).getDate().getReadable(), data.get(i).getDate().getHijri().getDate(), str, data.get(i).getTimings().getFajr().substring(0, 5), data.get(i).getTimings().getSunrise().substring(0, 5), data.get(i).getTimings().getDhuhr().substring(0, 5), data.get(i).getTimings().getasr().substring(0, 5), data.get(i).getTimings().getMaghrib().substring(0, 5), data.get(i).getTimings().getIsha().substring(0, 5), data.get(i).getDate().getHijri().getMonth().getNumber()));
                    }
                    // Example: starting at 0, the first two responses raise the offset to 1 and
                    // then 2 and fetch again; the third sees 2, stops and resets to 0.
                    if (fragment.monthOffset.intValue() < 2) {
                        fragment.monthOffset = Integer.valueOf(fragment.monthOffset.intValue() + 1);
                        fragment.fetchMonthlyTimes(context);
                    } else {
                        fragment.monthOffset = 0;
                        List<Vakit> list = fragment.vakitler;
                        // Results are published only when more than one entry exists; with one or
                        // none, nothing is saved and no countdown starts.
                        if (list != null && list.size() > 1) {
                            // AppState gets its own list copy, so later adds to the fragment's
                            // list do not change it.
                            AppState.vakitler = new ArrayList(fragment.vakitler);
                            // The update date is written as dd.MM.yyyy in the device's default
                            // time zone.
                            String format = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis()));
                            SettingDB.getInstance(context).duzenle("guncelleme_tarihi", format);
                            // The whole list is serialized to JSON with Gson and stored under the
                            // vakitler key.
                            SettingDB.getInstance(context).duzenle("vakitler", new Gson().toJson(fragment.vakitler));
                            fragment.startCountdown(context);
                            fragment.showDailyContent(context);
                        }
                    }
                }
                return;
            default:
                if (apiResponse.body() != null) {
                    List<Datum> data2 = ((TimesResponse) apiResponse.body()).getData();
                    for (int i2 = 0; i2 < data2.size(); i2++) {
                        String str2 = data2.get(i2).getDate().getHijri().getDay() + " " + data2.get(i2).getDate().getHijri().getMonth().getEn() + " " + data2.get(i2).getDate().getHijri().getYear();
                        if (fragment.vakitler == null) {
                            fragment.vakitler = new ArrayList();
                        }
                        fragment.vakitler.add(new Vakit(data2.get(i2).getDate().getGregorian().getDate().replaceAll("-", "."), data2.get(i2).getDate().getReadable(), data2.get(i2).getDate().getHijri().getDate(), str2, data2.get(i2).getTimings().getFajr().substring(0, 5), data2.get(i2).getTimings().getSunrise().substring(0, 5), data2.get(i2).getTimings().getDhuhr().substring(0, 5), data2.get(i2).getTimings().getasr().substring(0, 5), data2.get(i2).getTimings().getMaghrib().substring(0, 5), data2.get(i2).getTimings().getIsha().substring(0, 5), data2.get(i2).getDate().getHijri().getMonth().getNumber()));
                    }
                    if (fragment.monthOffset.intValue() < 2) {
                        fragment.monthOffset = Integer.valueOf(fragment.monthOffset.intValue() + 1);
                        fragment.fetchMonthlyTimes(context);
                    } else {
                        fragment.monthOffset = 0;
                        List<Vakit> list2 = fragment.vakitler;
                        if (list2 != null && list2.size() > 1) {
                            AppState.vakitler = new ArrayList(fragment.vakitler);
                            String format2 = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis()));
                            SettingDB.getInstance(context).duzenle("guncelleme_tarihi", format2);
                            SettingDB.getInstance(context).duzenle("vakitler", new Gson().toJson(fragment.vakitler));
                            fragment.startCountdown(context);
                            fragment.showDailyContent(context);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onFailure(Call apiCall, Throwable th) {
    }
}
