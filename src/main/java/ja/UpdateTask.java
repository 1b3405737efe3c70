/*
 * A self-rescheduling Runnable posted on a fragment's handler: each run refreshes the screen
 * chosen by kind, then posts itself again. The loop ends when a guard returns without reposting.
 * Kind 1 uses target as VakitlerFragment and second as the Date shown. Kind 2 uses target as
 * SanalHalakaFragment, first as its MediaPlayer and second as the Time marks. Any other kind does
 * nothing and never reposts.
 */
package ja;

import android.media.MediaPlayer;

import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.activity.VakitlerFragment;
import com.lanrevio.ezanvaktipro.entity.json.Time;

import java.util.Date;
import java.util.List;

import app.ui.PrayerTimeCalculator;
import app.ui.TimeDiff;
import app.ui.zikir.SanalHalakaFragment;
import state.AppState;

/**
 * Repeating screen update; `kind` picks the screen, the other fields are what it works on.
 */
public final class UpdateTask implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public UpdateTask(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // Home tab: today's times, dates and city, the current prayer and the countdown to the next one
                VakitlerFragment fragment = (VakitlerFragment) target;
                // Stops once the fragment has left the screen
                if (fragment.context == null || fragment.getView() == null || AppState.vakitler == null) {
                    return;
                }
                Vakit vakit = fragment.findTodayVakit(AppState.vakitler);
                // Set even when null, so selectedVakit is cleared when today has no entry; that
                // null case also ends the loop.
                fragment.selectedVakit = vakit;
                if (vakit == null) {
                    return;
                }
                fragment.imsakTime.setText(vakit.getImsak());
                fragment.sunriseTime.setText(vakit.getGunes());
                fragment.noonTime.setText(vakit.getOgle());
                fragment.afternoonTime.setText(vakit.getIkindi());
                fragment.eveningTime.setText(vakit.getAksam());
                fragment.nightTime.setText(vakit.getYatsi());
                fragment.currentDateTxt.setText(fragment.sdf.format((Date) second));
                fragment.hicriDateTxt.setText(vakit.getHicriTarihUzun());
                // Uses selectedTown only, without the selectedCity fallback that the service
                // notification uses.
                fragment.selectCityValue = AppState.selectedTown;
                fragment.selectedCityTxt.setText(fragment.selectCityValue);

                fragment.updateCurrentPrayer(vakit);
                // currentTime is the next prayer, nextTime the one the current period began with
                TimeDiff remaining = VakitlerFragment.getDurationFromMidnight(fragment.currentTime);
                fragment.remainingTime.setText(PrayerTimeCalculator.getInstance().formatLocalTime(remaining));
                // Remaining time in seconds: 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
                int remainingSeconds = remaining.getHours() * 60 * 60 + remaining.getMinutes() * 60 + remaining.getSeconds();
                // Progress grows as the remaining time shrinks: with a max of 3600 and 600 s left
                // it shows 3000. More seconds left than the max clamps the progress to 0.
                fragment.progressbar.setProgress(Math.max(0, fragment.progressbar.getMax() - remainingSeconds));

                // The repost comes last, so an exception in any update above ends the loop.
                fragment.handler.postDelayed(this, fragment.refreshInterval);
                return;
            }
            case 2: {
                // Virtual halaka: every recitation mark (ms into the recording) the player has passed
                // counts once; stops when the screen is gone or another recording took over
                SanalHalakaFragment fragment = (SanalHalakaFragment) target;
                MediaPlayer player = (MediaPlayer) first;
                if (player == null || fragment.player != player || fragment.getView() == null) {
                    return;
                }
                // read is recounted from zero on every tick, so marks set on earlier ticks are
                // counted again.
                int read = 0;
                for (Time time : (List<Time>) second) {
                    // Marks passed by seeking forward count as well; seeking back never clears
                    // one. A mark that is not numeric makes parseLong throw.
                    if (!time.getIsRead() && player.getCurrentPosition() >= Long.parseLong(time.getTime())) {
                        time.setIsRead(true);
                    }
                    if (time.getIsRead()) {
                        read++;
                    }
                }
                fragment.counterText.setText(String.valueOf(read));
                // Checks every 200 ms, so a mark is counted within about 0.2 s of being passed.
                fragment.handler.postDelayed(this, 200);
                return;
            }
        }
    }
}
