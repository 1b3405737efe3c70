/*
 * Shows a month of prayer times in a vertical RecyclerView, with two toggle icons whose states are
 * read from shared preferences. onCreate builds a horizontal ProgressDialog, then loadMonthlyTimes
 * picks the year and month and asks the API for monthly times either by town code or by
 * coordinates, passing the reply to an ImsakiyeTimesCallback. filterByDateRange is a static helper
 * that keeps only entries whose dd.MM.yyyy date from getMiladiTarihKisa falls in a window starting
 * today.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

import app.language.LanguagePrefs;
import app.ui.ImsakiyeIconToggleListener;
import app.ui.ImsakiyeTimesCallback;

import com.google.android.gms.ads.AdSize;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;
import com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit.RetrofitHelper;

import locale.LanguageHelper;

import app.ui.AppResources;

import app.prefs.ErrorReporter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import state.AppState;

public class ImsakiyeActivity extends AppCompatActivity {


    /**
     * Final, so the same list object is kept for the activity's lifetime; only its contents can
     * change.
     */
    public final ArrayList<Vakit> vakitList = new ArrayList();
    public ProgressDialog progressDialog;
    public ImsakiyeActivity activity;
    public RecyclerView recyclerView;

    public ImageView imsakIcon;
    public boolean imsakSelected;

    public ImageView iftarIcon;
    public boolean iftarSelected;
    /**
     * Added to Calendar.MONTH, which is zero-based, so the default of 1 yields the current month
     * as 1 to 12; for example, March gives 2 + 1 = 3.
     */
    public Integer monthOffset = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imsakiye);

        String savedLanguage = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = savedLanguage;
        if (savedLanguage != null) {
            LanguageHelper.setLocale(this, savedLanguage);
        }

        ImageView iv_back_btn = findViewById(R.id.iv_back_btn);

        //For vertical direction
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_imsakiye_list);
        // Orientation 1 is RecyclerView.VERTICAL, and false means items are not laid out in
        // reverse.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));


        imsakIcon = findViewById(R.id.iv_imsak_saat);
        iftarIcon = findViewById(R.id.iv_iftar_saat);
        activity = this;

        // Admob
        if (AppResources.getInstance(this).isNetworkAvailable() && AdManager.enabled && !AdManager.getInstance(activity).isAdFree()) {
            AdManager.getInstance(activity).load();
        }

        // Ortak ayarlar
        imsakSelected = ((SharedPreferences) ErrorReporter.getInstance(activity).preferences).getBoolean("isIv_imsak_saat", false);
        iftarSelected = ((SharedPreferences) ErrorReporter.getInstance(activity).preferences).getBoolean("isIv_iftar_saat", false);

        if (imsakSelected) {
            imsakIcon.setColorFilter(getResources().getColor(R.color.yenirenk2));
        } else {
            imsakIcon.setColorFilter(getResources().getColor(R.color.yenirenk1));
        }

        if (iftarSelected) {
            iftarIcon.setColorFilter(getResources().getColor(R.color.yenirenk2));
        } else {
            iftarIcon.setColorFilter(getResources().getColor(R.color.yenirenk1));
        }

        // One listener class serves all three views, distinguished by the mode value 0, 1 or 2.
        imsakIcon.setOnClickListener(new ImsakiyeIconToggleListener(this, 0));
        iftarIcon.setOnClickListener(new ImsakiyeIconToggleListener(this, 1));
        iv_back_btn.setOnClickListener(new ImsakiyeIconToggleListener(this, 2));

        progressDialog = new ProgressDialog(this);
        // A max of 1 with progress 0 gives a single-step horizontal bar.
        progressDialog.setMax(1);
        progressDialog.setTitle(getResources().getString(R.string.app_name));
        progressDialog.setMessage(getResources().getString(R.string.progress_dialog6));
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // Şehrin aylık namaz vakitlerini getir.
        loadMonthlyTimes();

        LinearLayout linearLayout = findViewById(R.id.ll_admob);

        if(!AdManager.getInstance(activity).isAdFree()) {
            AdManager.getInstance(activity).showBanner(activity, AdSize.BANNER, linearLayout);
        }else{
            AdManager.getInstance(activity);
            linearLayout.setVisibility(View.INVISIBLE);
        }

    }


    public final void loadMonthlyTimes() {
        int month = Calendar.getInstance().get(2) + monthOffset;
        int year = Calendar.getInstance().get(1);
        // Only reachable when monthOffset is above 1: with December (11) and offset 2, month is
        // 13, becomes 13 % 12 = 1, and the year advances by one.
        if (month > 12) {
            month %= 12;
            year++;
        }

        // The dialog is shown before the request is queued; nothing in this method hides it.
        progressDialog.show();

        RetrofitHelper retrofitHelper = new RetrofitHelper();
        // The town code is used only when both coordinates are null. If either coordinate is set,
        // the coordinate endpoint is called. Callback mode 0 or 1 tells the callback which request
        // it is answering.
        if (AppState.longitude == null && AppState.latitude == null) {


            // Year and month are sent as plain strings, so the month has no leading zero, for
            // example 3 rather than 03.
            retrofitHelper.getApiService().getTimesWithDateMonthly(
                    String.valueOf(year),
                    String.valueOf(month),
                    AppState.selectedTownCode,
                    AppState.selectedMethodId)
                    .enqueue(new ImsakiyeTimesCallback(this, 0));

        } else {

            retrofitHelper.getApiService().getTimesWithDateMonthly(
                    String.valueOf(year),
                    String.valueOf(month),
                    AppState.latitude,
                    AppState.longitude,
                    AppState.selectedMethodId)
                    .enqueue(new ImsakiyeTimesCallback(this, 1));

        }

    }

    // Belirlenen tarih aralığında olan vakitleri filtrele
    public static ArrayList<Vakit> filterByDateRange(ImsakiyeActivity activity, ArrayList<Vakit> vakitList) {
        ArrayList<Vakit> filteredList = new ArrayList<>();
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

        // The lower bound is now minus one day at the current time of day; the upper bound is now
        // plus 31 days.
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_YEAR, -1);

        Calendar thirtyDaysLater = Calendar.getInstance();
        thirtyDaysLater.add(Calendar.DAY_OF_YEAR, 31);

        for (Vakit vakit : vakitList) {
            // Null entries, entries without a date and dates that fail to parse are skipped
            // without error.
            if (vakit != null && vakit.getMiladiTarihKisa() != null) {
                try {
                    Date vakitDate = dateFormat.parse(vakit.getMiladiTarihKisa());
                    // Parsed dates fall at midnight, so with now at 15 Mar 10:00 the lower bound
                    // is 14 Mar 10:00: 14.03 is before it and dropped, and 15.03 is kept. The
                    // upper bound of 15 Apr 10:00 keeps 15.04 and drops 16.04, so the result runs
                    // from today through 31 days ahead.
                    if (!vakitDate.before(twoDaysAgo.getTime()) && vakitDate.before(thirtyDaysLater.getTime())) {
                        filteredList.add(vakit);
                    }
                } catch (ParseException e) {
                }
            }
        }

        return filteredList;
    }
}
