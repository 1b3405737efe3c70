/*
 * Shared fixtures for the core tests. resetStatics clears static state that outlives a test in one
 * JVM. saveLanguage and saveTownAndTimes write the preferences and SettingDB entries a finished
 * first start leaves, and online gives the active network internet capability. Tests call
 * resetStatics, then the save methods, and only then build the activity, so it reads the saved
 * data as it starts.
 */
package com.lanrevio.ezanvaktipro.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.gson.Gson;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.activity.VakitlerFragment;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.language.LanguagePrefs;
import app.ui.AppResources;
import state.AppState;

/** What a user who has finished the first start has saved, and the static state reset between tests. */
final class CoreTestData {

    /**
     * Used for every day, in the order of HomeTabTest's TIME_VIEWS, so the displayed times can be
     * compared with these directly.
     */
    static final String[] TIMES = {"05:00", "06:30", "12:30", "15:45", "18:20", "19:50"};

    private CoreTestData() {
    }

    /**
     * Must run before any activity is built; the values set here are what a fresh start expects to
     * find.
     */
    static void resetStatics() {
        AppState.vakitler = null;
        AppState.apiToken = null;
        AppResources.instance = null;
        VakitlerFragment.firstRun = true;
        DilCeviriSplashActivity.lockedState = false;
    }

    static void saveLanguage(Context context, String code) {
        context.getSharedPreferences(LanguagePrefs.PREF_NAME, Context.MODE_PRIVATE).edit().putString(LanguagePrefs.LANG_KEY, code).commit();
        // The language goes to two stores: LanguagePrefs and "sharedPrefName" with lockedState
        // true, the same pair that LanguagePickerTest expects the picker to write.
        context.getSharedPreferences("sharedPrefName", 0).edit().putBoolean("lockedState", true).putString("selectedLanguage", code).commit();
    }

    /** The place and two months of times, from five days ago to the end of next month, as the first start saves them. */
    static List<Vakit> saveTownAndTimes(Context context) {
        return saveTownAndTimes(context, 1);
    }

    /** The place and the times from five days ago to the end of the month monthsAhead months from now. */
    static List<Vakit> saveTownAndTimes(Context context, int monthsAhead) {
        SettingDB db = SettingDB.getInstance(context);
        db.duzenle("firstOpen", 0);
        db.duzenle("selectedCountry", "TURKIYE");
        db.duzenle("selectedCity", "ANKARA");
        db.duzenle("selectedTown", "ÇANKAYA");
        db.duzenle("selectedTownCod", "9206");
        db.duzenle("latitute", "39.9208");
        db.duzenle("longitude", "32.8541");
        List<Vakit> month = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // The list starts five days before today.
        day.add(Calendar.DAY_OF_MONTH, -5);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, monthsAhead);
        // The end is the last day of the month monthsAhead from now; for example, on 10 March with
        // monthsAhead 1 it is 30 April, and the list runs from 5 March.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat shortDate = new SimpleDateFormat("dd.MM.yyyy");
        // !after includes the end day itself.
        while (!day.after(end)) {
            String date = shortDate.format(day.getTime());
            // The same dd.MM.yyyy date fills three fields, and the hijri text ends in " Ramadan
            // 1446", which HomeTabTest checks with endsWith.
            month.add(new Vakit(date, date, date, day.get(Calendar.DAY_OF_MONTH) + " Ramadan 1446",
                    TIMES[0], TIMES[1], TIMES[2], TIMES[3], TIMES[4], TIMES[5], 9));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The whole list is stored as Gson JSON under "vakitler".
        db.duzenle("vakitler", new Gson().toJson(month));
        return month;
    }

    /** The active network reaches the internet. */
    static void online(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Attaches the capabilities to whatever network is active at call time, so the activity's
        // later checks see it as online.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    static String today() {
        // The same dd.MM.yyyy format as the stored dates, so it can be compared with saved date
        // strings.
        return new SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().getTime());
    }
}
