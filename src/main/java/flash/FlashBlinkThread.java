/*
 * Toggles the torch through the activity's cameraManager and cameraId. Each cycle takes about 200
 * ms, so the 30 cycles last roughly six seconds.
 */
package flash;

import android.hardware.camera2.CameraAccessException;

import com.lanrevio.ezanvaktipro.activity.VaktindeActivity;

/**
 * Blinks the torch of the at-prayer screen 30 times (100 ms on, 100 ms off), as
 * VakittenOnceWorkerThread does for the before-prayer screen.
 */
public final class FlashBlinkThread extends Thread {
    public final VaktindeActivity activity;
    public final int mode;

    public FlashBlinkThread(VaktindeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        for (int i = 0; i < 30; i++) {
            try {
                activity.cameraManager.setTorchMode(activity.cameraId, true);
                Thread.sleep(100L);
                activity.cameraManager.setTorchMode(activity.cameraId, false);
                Thread.sleep(100L);
            } catch (InterruptedException | CameraAccessException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
