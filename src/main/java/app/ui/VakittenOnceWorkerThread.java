package app.ui;

import android.hardware.camera2.CameraAccessException;

import com.lanrevio.ezanvaktipro.activity.VakittenOnceActivity;

import splash.SplashRunnable;

/**
 * Worker thread for the reminder screen. Mode 0 flashes the torch, and any other mode posts a UI
 * tick every second.
 */
public final class VakittenOnceWorkerThread extends Thread {
    public final int mode;
    public final VakittenOnceActivity activity;

    public VakittenOnceWorkerThread(VakittenOnceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // blink the torch 30 times
                int blinks = 0;
                // The torch is on for 100 ms, then off for 100 ms, 30 times, which takes about 6
                // seconds. An interrupt or a camera error ends the blinking early.
                while (blinks < 30) {
                    try {
                        activity.cameraManager.setTorchMode(activity.cameraId, true);
                        Thread.sleep(100L);
                        activity.cameraManager.setTorchMode(activity.cameraId, false);
                        Thread.sleep(100L);
                        blinks++;
                    } catch (InterruptedException | CameraAccessException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                // This loop runs until the thread is interrupted. An interrupt is logged and ends
                // the thread.
                while (true) {
                    try {
                        activity.runOnUiThread(new SplashRunnable(this, 6));
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
        }
    }
}
