package com.lanrevio.ezanvaktipro.servis;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import k2.q_2;

/**
 * Worker that only writes a log line and reports its result.
 */
public class MyWorker extends Worker {

    public MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final q_2 doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled Job");
        return q_2.c();


    }

}
