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

    public VakittenOnceWorkerThread(VakittenOnceActivity vakittenOnceActivity, int i10) {
        this.mode = i10;
        this.activity = vakittenOnceActivity;
    }

    @Override
    public final void run() {
        int i10 = this.mode;
        VakittenOnceActivity vakittenOnceActivity = this.activity;
        switch (i10) {
            case 0:
                // blink the torch 30 times
                int i11 = 0;
                // The torch is on for 100 ms, then off for 100 ms, 30 times, which takes about 6
                // seconds. An interrupt or a camera error ends the blinking early.
                while (i11 < 30) {
                    try {
                        vakittenOnceActivity.cameraManager.setTorchMode(vakittenOnceActivity.cameraId, true);
                        Thread.sleep(100L);
                        vakittenOnceActivity.cameraManager.setTorchMode(vakittenOnceActivity.cameraId, false);
                        Thread.sleep(100L);
                        i11++;
                    } catch (InterruptedException | CameraAccessException e11) {
                        e11.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                // This loop runs until the thread is interrupted. An interrupt is logged and ends
                // the thread.
                while (true) {
                    try {
                        vakittenOnceActivity.runOnUiThread(new SplashRunnable(this, 6));
                        Thread.sleep(1000L);
                    } catch (InterruptedException e12) {
                        e12.printStackTrace();
                        return;
                    }
                }
        }
    }
}
