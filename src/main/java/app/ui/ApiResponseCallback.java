/*
 * Handles Retrofit replies for two screens, picked by the mode given at construction. Mode 0
 * treats the host as an AlarmSettingsFragment: each day of a monthly times reply becomes a Vakit,
 * more months are requested through fetchMonthlyTimes while monthOffset is below 2, and then the
 * list is stored in AppState and SettingDB before switching to MainActivity. Any other mode treats
 * the host as a CalculationMethodFragment and fills its recycler with a fixed list of calculation
 * methods. Each path hides the host's loading view when it stops, except that mode 0 leaves it
 * visible while the chain goes on or when the fragment is no longer added.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.location.CalculationMethodFragment;
import app.location.ContentFragment;
import app.location.MethodsAdapter;

import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.Methods;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.CalculateMethodsResponse;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.Datum;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimesResponse;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.AdVisibilityUtils;
import state.AppState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ApiResponseCallback implements Callback {
    public final int mode;
    public final Fragment fragment;

    /**
     * The fragment must match the type its mode expects, since both callbacks cast it without a
     * check; a mismatch throws ClassCastException on the first reply.
     */
    public ApiResponseCallback(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // Mode 0 collects monthly prayer times; any other mode fills the calculation method list.
    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0: {
                Object body = response.body();
                // A null body adds nothing, does not advance the month chain and hides the
                // loading view.
                if (body != null) {
                    List data = ((TimesResponse) body).getData();
                    AlarmSettingsFragment settingsFragment = (AlarmSettingsFragment) this.fragment;
                    for (int i = 0; i < data.size(); i++) {
                        Datum datum = (Datum) data.get(i);
                        // Hijri day, English month name and Hijri year, joined by single spaces.
                        String hijriDate = datum.getDate().getHijri().getDay() + " "
                                + datum.getDate().getHijri().getMonth().getEn() + " "
                                + datum.getDate().getHijri().getYear();
                        // Dashes in the Gregorian date become dots, and each timing keeps its
                        // first five characters, so "05:12 (+03)" is stored as "05:12". A timing
                        // shorter than five characters throws StringIndexOutOfBoundsException.
                        settingsFragment.vakitList.add(new Vakit(
                                datum.getDate().getGregorian().getDate().replaceAll("-", "."),
                                datum.getDate().getReadable(),
                                datum.getDate().getHijri().getDate(), hijriDate,
                                datum.getTimings().getFajr().substring(0, 5),
                                datum.getTimings().getSunrise().substring(0, 5),
                                datum.getTimings().getDhuhr().substring(0, 5),
                                datum.getTimings().getasr().substring(0, 5),
                                datum.getTimings().getMaghrib().substring(0, 5),
                                datum.getTimings().getIsha().substring(0, 5),
                                datum.getDate().getHijri().getMonth().getNumber()));
                    }
                    // Keep loading the following month until the offset reaches 2, then save and continue.
                    if (settingsFragment.monthOffset.intValue() < 2) {
                        // With the fragment's starting offset of 1, this branch runs once: the
                        // first reply raises it to 2 and asks for the next month, and the second
                        // reply takes the else branch.
                        settingsFragment.monthOffset = settingsFragment.monthOffset.intValue() + 1;
                        AlarmSettingsFragment.fetchMonthlyTimes(settingsFragment);
                    } else {
                        // Set to 0 before the attachment check, so a later chain starts with
                        // offset 0 rather than 1.
                        settingsFragment.monthOffset = 0;
                        // requireActivity throws on a detached fragment, so the method stops here
                        // with nothing saved and the loading view still shown.
                        if (!settingsFragment.isAdded()) {
                            return;
                        }
                        ArrayList vakitList = settingsFragment.vakitList;
                        // Only a list with more than one entry is saved, but the navigation below
                        // runs in either case.
                        if (vakitList != null && vakitList.size() > 1) {
                            // AppState gets its own shallow copy, so later adds to vakitList do
                            // not reach it.
                            AppState.vakitler = new ArrayList<>(vakitList);
                            // The update stamp is today's date in dd.MM.yyyy, and the whole list
                            // is stored as Gson JSON under vakitler.
                            String today = new SimpleDateFormat("dd.MM.yyyy")
                                    .format(new Date(System.currentTimeMillis()));
                            SettingDB.getInstance(settingsFragment.requireActivity()).duzenle("guncelleme_tarihi", today);
                            SettingDB.getInstance(settingsFragment.requireActivity())
                                    .duzenle("vakitler", new Gson().toJson(vakitList));
                        }
                        settingsFragment.loadingView.setVisibility(View.GONE);
                        // The host activity is finished right after MainActivity starts, so Back
                        // does not come back to this screen.
                        settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), MainActivity.class));
                        settingsFragment.getActivity().finish();
                    }
                } else {
                    ((AlarmSettingsFragment) this.fragment).loadingView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                ArrayList list = new ArrayList<>();
                // A null body hides the loading view and builds no list.
                CalculateMethodsResponse methods = (CalculateMethodsResponse) response.body();
                if (methods == null) {
                    ((CalculationMethodFragment) this.fragment).loadingView.setVisibility(View.GONE);
                    return;
                }
                // Twenty-two entries are added in the order of these calls, and the adapter gets
                // them in that order. Every entry passes the same response and
                // ContentFragment.current to AdVisibilityUtils.methodInfo.
                list.add(new Methods(methods.getData().getMwl().getName(),
                        Long.valueOf(methods.getData().getMwl().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getIsna().getName(),
                        Long.valueOf(methods.getData().getIsna().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getEgypt().getName(),
                        Long.valueOf(methods.getData().getEgypt().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getKarachi().getName(),
                        Long.valueOf(methods.getData().getKarachi().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getTehran().getName(),
                        Long.valueOf(methods.getData().getTehran().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getJafari().getName(),
                        Long.valueOf(methods.getData().getJafari().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getGulf().getName(),
                        Long.valueOf(methods.getData().getGulf().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getKuwait().getName(),
                        Long.valueOf(methods.getData().getKuwait().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getQatar().getName(),
                        Long.valueOf(methods.getData().getQatar().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getSingapore().getName(),
                        Long.valueOf(methods.getData().getSingapore().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getFrance().getName(),
                        Long.valueOf(methods.getData().getFrance().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getTurkey().getName(),
                        Long.valueOf(methods.getData().getTurkey().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getRussia().getName(),
                        Long.valueOf(methods.getData().getRussia().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getMoonsighting().getName(),
                        Long.valueOf(methods.getData().getMoonsighting().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getDubai().getName(),
                        Long.valueOf(methods.getData().getDubai().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getJakim().getName(),
                        Long.valueOf(methods.getData().getJakim().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getTunisia().getName(),
                        Long.valueOf(methods.getData().getTunisia().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getAlgeria().getName(),
                        Long.valueOf(methods.getData().getAlgeria().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getKemenag().getName(),
                        Long.valueOf(methods.getData().getKemenag().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getMorocco().getName(),
                        Long.valueOf(methods.getData().getMorocco().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getPortugal().getName(),
                        Long.valueOf(methods.getData().getPortugal().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                list.add(new Methods(methods.getData().getJordan().getName(),
                        Long.valueOf(methods.getData().getJordan().getid()),
                        AdVisibilityUtils.methodInfo(methods, ContentFragment.current)));
                // The loading view is hidden before a new MethodsAdapter, built from the host
                // activity, the list and the fragment, replaces any adapter already set.
                CalculationMethodFragment methodFragment = (CalculationMethodFragment) this.fragment;
                methodFragment.loadingView.setVisibility(View.GONE);
                methodFragment.methodsRecyclerView.setAdapter(
                        new MethodsAdapter(methodFragment.requireActivity(), list, methodFragment));
                return;
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // A failure hides the loading view in every mode.
        switch (this.mode) {
            // Mode 0 covers every request in the month chain. A failure on the second month still
            // keeps the entries already in vakitList and monthOffset at its raised value.
            case 0:
                ((AlarmSettingsFragment) this.fragment).loadingView.setVisibility(View.GONE);
                break;
            default:
                ((CalculationMethodFragment) this.fragment).loadingView.setVisibility(View.GONE);
        }
    }
}
