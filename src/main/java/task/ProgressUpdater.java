/*
 * Runs a self-repeating poll of the activity's media player: each run updates the seek bar, the
 * elapsed time text and the highlighted name, then posts itself again on the activity's handler.
 * The isTrue flags in allahNames are the highlight state the activity's adapter reads, and after a
 * change exactly one name carries it.
 */
package task;

import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.activity.EsmaulHusna;
import com.lanrevio.ezanvaktipro.entity.json.AllahName;

import java.util.Locale;

/**
 * Runnable posted by its owner every 200 ms; kind 19 follows the Esmaul Husna recitation: seek bar,
 * elapsed time and the name being recited.
 */
public final class ProgressUpdater implements Runnable {
    public final EsmaulHusna activity;
    public final ListView listView;
    public final TextView textView;
    public final SeekBar seekBar;
    public final int kind;

    public ProgressUpdater(EsmaulHusna activity, ListView listView, TextView textView, SeekBar seekBar, int kind) {
        this.activity = activity;
        this.listView = listView;
        this.textView = textView;
        this.seekBar = seekBar;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 19 does nothing and does not post again, which ends the chain.
        switch (kind) {
            case 19:
                // While the user drags the bar, paused is set and the bar is left alone.
                if (!activity.paused) {
                    int position = activity.mediaPlayer.getCurrentPosition();
                    seekBar.setProgress(position);
                    // Minutes are the whole minutes and seconds the remainder, e.g. 125000 ms
                    // gives 02:05; past 99 minutes the minute field just grows wider.
                    textView.setText(String.format(Locale.US, "%02d:%02d", position / 60000, position / 1000 % 60));
                    // The name being recited is the last one whose start time (ms) has been reached.
                    int current = -1;
                    for (int i = 0; i < activity.allahNames.size(); i++) {
                        // Example: start times 0, 3000 and 6500 at position 4000 give current 1;
                        // each time string is parsed again on every tick.
                        if (Integer.parseInt(((AllahName) activity.allahNames.get(i)).getTime()) <= position) {
                            current = i;
                        }
                    }
                    // Nothing changes while the same name stays current, so the refresh and scroll
                    // happen once per new name; before the first start time current is -1 and
                    // nothing is highlighted.
                    if (current >= 0 && !((AllahName) activity.allahNames.get(current)).getIsTrue()) {
                        for (Object name : activity.allahNames) {
                            ((AllahName) name).setIsTrue(false);
                        }
                        ((AllahName) activity.allahNames.get(current)).setIsTrue(true);
                        activity.adapter.notifyDataSetChanged();
                        listView.smoothScrollToPosition(current);
                    }
                }
                // Posting continues while paused, so updates resume by themselves when paused
                // clears; the chain stops only once the activity is finishing.
                if (!activity.isFinishing()) {
                    activity.handler.postDelayed(this, 200);
                }
                return;
        }
    }
}
