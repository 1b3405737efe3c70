/*
 * Retrofit callback that builds a multi-month prayer-time list on ImsakiyeActivity. Each response
 * with a body converts every Datum into a Vakit and appends it to activity.vakitList. The position
 * in the chain is tracked by activity.monthOffset, and loadMonthlyTimes issues the next request.
 * The finished list goes to AppState.vakitler and to SettingDB as JSON, and a date-filtered subset
 * is bound to the RecyclerView. Failures only dismiss the progress dialog.
 */
package app.ui;

import com.lanrevio.ezanvaktipro.activity.ImsakiyeActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.Datum;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimesResponse;

import app.content.ui.ImsakiyeAdapter;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import state.AppState;

import java.util.ArrayList;
import java.util.List;

public final class ImsakiyeTimesCallback implements Callback {
    /**
     * Both modes convert responses the same way. They differ only in when monthOffset is reset.
     */
    public final int mode;
    public final ImsakiyeActivity activity;

    public ImsakiyeTimesCallback(ImsakiyeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Requests are chained until three responses are collected, then the list is cached and shown
    @Override
    public final void onResponse(Call call, Response response) {
        Integer zero = 0;
        int i = 0;
        int mode = this.mode;
        ImsakiyeActivity activity = this.activity;
        switch(mode) {
            case 0:
                TimesResponse responseImsakiye = (TimesResponse)response.body();
                // A null body skips everything, so no further month is requested and the list is
                // not shown.
                if (responseImsakiye != null) {
                    List<Datum> timesBeanList = responseImsakiye.getData();
                    for (int a = 0; a < timesBeanList.size(); a++) {
                        Vakit vakit;
                        // Dashes in the Gregorian date become dots. The hijri label joins day,
                        // English month name and year with spaces. Each timing keeps its first
                        // five characters, e.g. "05:12 (+03)" becomes "05:12"; a timing shorter
                        // than five characters throws.
                        activity.vakitList.add(vakit = new Vakit(timesBeanList.get(a).getDate().getGregorian().getDate().replaceAll("-", "."), timesBeanList.get(a).getDate().getReadable(), timesBeanList.get(a).getDate().getHijri().getDate(), timesBeanList.get(a).getDate().getHijri().getDay() + " " + timesBeanList.get(a).getDate().getHijri().getMonth().getEn() + " " + timesBeanList.get(a).getDate().getHijri().getYear(), timesBeanList.get(a).getTimings().getFajr().substring(0, 5), timesBeanList.get(a).getTimings().getSunrise().substring(0, 5), timesBeanList.get(a).getTimings().getDhuhr().substring(0, 5), timesBeanList.get(a).getTimings().getasr().substring(0, 5), timesBeanList.get(a).getTimings().getMaghrib().substring(0, 5), timesBeanList.get(a).getTimings().getIsha().substring(0, 5), timesBeanList.get(a).getDate().getHijri().getMonth().getNumber()));
                    }

                    // Trace: offset 0 becomes 1 and the next month is requested, 1 becomes 2 and
                    // another is requested, and at 2 the else branch runs.
                    if (activity.monthOffset.intValue() < 2) {
                        activity.monthOffset = activity.monthOffset.intValue() + 1;
                        activity.loadMonthlyTimes();
                    } else {
                        // Reset before the size check, so the next load starts at offset 0 even
                        // when the list is too small to show.
                        activity.monthOffset = zero;
                        ArrayList loadedTimes = activity.vakitList;
                        // At least two entries are required; with fewer, nothing is cached, no
                        // adapter is set and the dialog is not dismissed.
                        if (loadedTimes != null && loadedTimes.size() > 1) {
                            AppState.vakitler = new ArrayList(loadedTimes);
                            // The whole list is serialized under "vakitler", not the filtered
                            // subset, so the cache keeps every collected month.
                            SettingDB.getInstance(activity).duzenle("vakitler", (new Gson()).toJson(loadedTimes));
                            // Only the subset returned by filterByDateRange is displayed.
                            ImsakiyeAdapter adapter = new ImsakiyeAdapter(activity, ImsakiyeActivity.filterByDateRange(activity, loadedTimes));
                            activity.recyclerView.setAdapter(adapter);
                            activity.progressDialog.dismiss();
                        }
                    }
                }
                break;
            default:
                responseImsakiye = (TimesResponse)response.body();
                if (responseImsakiye != null) {
                    List<Datum> timesBeanList = responseImsakiye.getData();
                    while (i < timesBeanList.size()) {
                        activity.vakitList.add(new Vakit(timesBeanList.get(i).getDate().getGregorian().getDate().replaceAll("-", "."), timesBeanList.get(i).getDate().getReadable(), timesBeanList.get(i).getDate().getHijri().getDate(), timesBeanList.get(i).getDate().getHijri().getDay() + " " + timesBeanList.get(i).getDate().getHijri().getMonth().getEn() + " " + timesBeanList.get(i).getDate().getHijri().getYear(), timesBeanList.get(i).getTimings().getFajr().substring(0, 5), timesBeanList.get(i).getTimings().getSunrise().substring(0, 5), timesBeanList.get(i).getTimings().getDhuhr().substring(0, 5), timesBeanList.get(i).getTimings().getasr().substring(0, 5), timesBeanList.get(i).getTimings().getMaghrib().substring(0, 5), timesBeanList.get(i).getTimings().getIsha().substring(0, 5), timesBeanList.get(i).getDate().getHijri().getMonth().getNumber()));
                        ++i;
                    }

                    if (activity.monthOffset.intValue() < 2) {
                        activity.monthOffset = activity.monthOffset.intValue() + 1;
                        activity.loadMonthlyTimes();
                    } else {
                        ArrayList collectedTimes = activity.vakitList;
                        if (collectedTimes != null && collectedTimes.size() > 1) {
                            // In this mode the offset is reset only when the list is shown. A list
                            // with fewer than two entries leaves monthOffset at 2.
                            activity.monthOffset = zero;
                            AppState.vakitler = new ArrayList(collectedTimes);
                            SettingDB.getInstance(activity).duzenle("vakitler", (new Gson()).toJson(collectedTimes));
                            ImsakiyeAdapter adapter = new ImsakiyeAdapter(activity, ImsakiyeActivity.filterByDateRange(activity, collectedTimes));
                            activity.recyclerView.setAdapter(adapter);
                            activity.progressDialog.dismiss();
                        }
                    }
                }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        int mode = this.mode;
        ImsakiyeActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.progressDialog.dismiss();
                return;
            default:
                activity.progressDialog.dismiss();
                return;
        }
    }
}
