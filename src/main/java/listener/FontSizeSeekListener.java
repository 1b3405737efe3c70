package listener;

import android.widget.SeekBar;

import prayer.ui.ZikirPagerAdapter;

/**
 * Text-size seek bar listener; kind picks the screen whose text the progress (in sp) sizes.
 */
public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Object owner;
    public final int kind;

    public FontSizeSeekListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 1:
                ZikirPagerAdapter adapter = (ZikirPagerAdapter) owner;
                adapter.textSize = progress;
                // getItemPosition answers POSITION_NONE, so the pages are rebuilt at the new size.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
