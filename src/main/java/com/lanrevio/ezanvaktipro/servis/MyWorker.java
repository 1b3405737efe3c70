/*
 * WorkManager worker that only writes a debug log line and reports success, without doing any
 * other work or touching shared state.
 */
package com.lanrevio.ezanvaktipro.servis;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker.Result;

public class MyWorker extends Worker {

    public MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled Job");
        return Result.success();


    }

}
