/*
 * Runs the ongoing-notification loop for MyService: each pass reads today's Vakit from AppState,
 * asks MyService for the current and next times, and rebuilds the notification. It then sleeps one
 * second. AppState is read again on every pass, so a changed list or place appears on the next
 * tick.
 */
package com.lanrevio.ezanvaktipro.servis;

import android.util.Log;

import com.lanrevio.ezanvaktipro.activity.Vakit;

import java.util.HashMap;

import app.ui.PrayerTimeCalculator;
import state.AppState;

/**
 * Keeps MyService's ongoing notification current: once a second it takes today's times, the
 * current and the next time, and shows the time left until the next one. Stops when interrupted.
 */
public final class WorkerThread extends Thread {
    public final MyService servis;
    public final int mode;

    public WorkerThread(MyService servis, int mode) {
        this.servis = servis;
        this.mode = mode;
    }

    @Override
    public final void run() {
        while (!isInterrupted()) {
            Vakit vakit = servis.getCurrentVakit(AppState.vakitler);
            if (vakit != null) {
                HashMap map = MyService.findCurrentAndNextVakit(servis, vakit);
                // Only the first five characters of the formatted time are kept; a formatted text
                // of 01:23:45 would show as 01:23.
                String kalan = PrayerTimeCalculator.getAltInstance().formatTime(MyService.parseVakitTime((String) map.get("birSonrakiVakit"))).substring(0, 5);
                // The town is shown when one is set; otherwise the city is used.
                String yer = AppState.selectedTown != null ? AppState.selectedTown : AppState.selectedCity;
                servis.buildNotification(vakit, yer, kalan, (String) map.get("simdikiVakit"), servis.appContext);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e("Servis", "WorkerThread durdu");
                return;
            }
        }
    }
}
