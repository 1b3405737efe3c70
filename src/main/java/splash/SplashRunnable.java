/*
 * Dispatches on kind to one of several short UI jobs and casts target to the type that job
 * expects, so kind and target must match or the cast throws. Any kind not listed does nothing.
 */
package splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.VakittenOnceActivity;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriActivity;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import app.content.ui.SoundAdapter2;
import app.ui.PrayerTimeCalculator;
import app.ui.VakittenOnceWorkerThread;
import app.ui.zikir.HalakaRefreshThread;

/**
 * Runnable whose `kind` picks the job; `target` is what that job works on.
 */
public final class SplashRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SplashRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
            case 7: {
                // Prayer alert screens, when the ringer is not silent: the phone vibrates
                Vibrator vibrator = (Vibrator) ((Activity) target).getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    // The pattern waits 0 ms, then gives three 800 ms pulses with 400 ms gaps;
                    // repeat index -1 plays it once.
                    vibrator.vibrate(new long[]{0, 800, 400, 800, 400, 800}, -1);
                }
                return;
            }
            case 6: {
                // Reminder screen, every second: the time left until the next prayer
                VakittenOnceActivity activity = ((VakittenOnceWorkerThread) target).activity;
                // Skipped until the next prayer's name is known, so the label keeps its previous
                // text.
                if (activity.nextVakitName != null) {
                    activity.gelecekVakitTextView.setText(PrayerTimeCalculator.getAltInstance().formatTime(activity.getTimeSpan(activity.nextVakitName)));
                }
                return;
            }
            case 8:
                // Sound list: rows are rebound after playback or a download ended
                ((SoundAdapter2) target).notifyDataSetChanged();
                return;
            case 10: {
                // Splash: the language picker until a language was confirmed, then the main screen
                DilCeviriSplashActivity activity = (DilCeviriSplashActivity) target;
                // The flag is read when the runnable runs, not when it was posted.
                Class<?> next = DilCeviriSplashActivity.lockedState ? MainActivity.class : DilCeviriActivity.class;
                activity.startActivity(new Intent(activity, next));
                // Finishing the splash takes it off the back stack, so back from the next screen
                // does not return here.
                activity.finish();
                return;
            }
            case 12:
                // Virtual halaka, every 5 seconds: the halaka image pulses
                YoYo.with(Techniques.Pulse).duration(1000).playOn(((HalakaRefreshThread) target).imageView);
                return;
        }
    }
}
