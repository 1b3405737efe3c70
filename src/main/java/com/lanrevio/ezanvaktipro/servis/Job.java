package com.lanrevio.ezanvaktipro.servis;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.lanrevio.ezanvaktipro.broadcast.SensorRestarterBroadcastReceiver;

/**
 * Job service whose only work is to send a broadcast to SensorRestarterBroadcastReceiver when the
 * scheduler runs it.
 */
public class Job extends JobService {

    @Override
    public final boolean onStartJob(JobParameters param) {
        sendBroadcast(new Intent(this.getApplicationContext(), SensorRestarterBroadcastReceiver.class));
        // Returning false tells the scheduler the job's work is done when this method returns.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters param) {
        return false;
    }

}
