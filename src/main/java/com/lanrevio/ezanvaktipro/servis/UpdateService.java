/*
 * WorkManager job that fetches prayer times at most once per calendar day. It loads the selected
 * town code from SettingDB into the shared AppState field and formats today as dd.MM.yyyy. It
 * calls VakitAlarmScheduler.fetchTimes only when that date differs from the saved
 * guncelleme_tarihi setting and a town is set; otherwise it logs the date and code. It returns
 * success on both paths.
 */
package com.lanrevio.ezanvaktipro.servis;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lanrevio.ezanvaktipro.activity.SettingDB;

import alarm.vakit.VakitAlarmScheduler;

import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.work.ListenableWorker.Result;

import state.AppState;

public class UpdateService extends Worker {

    public UpdateService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        Context applicationContext = getApplicationContext();
        AppState.selectedTownCode = SettingDB.getInstance(applicationContext).getSetting("selectedTownCod", null).getValue_str();
        String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis()));

        // Fetch new times only once a day and only when a town is selected
        String dateSaved = SettingDB.getInstance(applicationContext).getSetting("guncelleme_tarihi", "").getValue_str();
        // This is a plain string comparison, so the saved date must use the same dd.MM.yyyy
        // pattern for the once-a-day check to match.
        if (!dateSaved.equals(date) && AppState.selectedTownCode != null)
            VakitAlarmScheduler.getInstance(applicationContext).fetchTimes();
        else
            Log.e("UpdateService", "Date : " + date + " Cod : " + AppState.selectedTownCode);
        return Result.success();

    }

}
