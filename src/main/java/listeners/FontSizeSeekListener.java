/*
 * One listener type serves two seek bars: on each progress change it casts owner according to kind
 * and applies progress as a text size. The touch-tracking callbacks do nothing.
 */
package listeners;

import android.widget.SeekBar;

import app.quran.ui.MelvatecStartFragment;

import prayer.ui.ZikirPagerAdapter;

/**
 * Text-size seek bars; kind picks the screen whose sample text follows the bar.
 */
public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final Object owner;
    public final int kind;

    public FontSizeSeekListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 1:
                // Dini Rehber prayer pages: getItemPosition answers POSITION_NONE, so the pages are rebuilt at the new size.
                ZikirPagerAdapter adapter = (ZikirPagerAdapter) owner;
                // progress is used as-is, so the available sizes are exactly the seek bar's range.
                adapter.textSize = progress;
                adapter.notifyDataSetChanged();
                return;
            case 2:
                // Quran start screen: both sample texts take the size, kept for saving.
                MelvatecStartFragment fragment = (MelvatecStartFragment) owner;
                // setTextSize(float) takes scaled pixels, so a progress of 20 means 20 sp.
                fragment.arabicView.setTextSize(progress);
                fragment.meaningView.setTextSize(progress);
                // Only records the last value; no saving happens here.
                fragment.arabicSize = progress;
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
