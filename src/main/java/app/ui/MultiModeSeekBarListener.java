/*
 * One seek bar listener serves three screens, chosen by mode. Mode 0 drives an EsmaulHusna media
 * player, 1 scales a TextView's text size, and any other value previews and jumps to a group in a
 * Quran page pager. The view field's role depends on the mode: an image for mode 0, the text to
 * resize for mode 1, and a preview label for the rest. In the pager mode, the label shows on touch
 * start and updates on each progress change. It hides when the touch ends, after the pager moves
 * to the chosen index.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.quran.ui.MelvatecPageFragment;
import app.quran.ui.QuranFragment;

import com.lanrevio.ezanvaktipro.activity.EsmaulHusna;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import app.ui.AppResources;
import app.quran.model.JuzGroup;
import app.quran.model.PageGroup;
import app.quran.model.SurahGroup;
import app.util.ViewModeUtils;

import java.util.List;

public final class MultiModeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final Object target;
    public final View view;

    public MultiModeSeekBarListener(View view, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Object obj = this.target;
        switch (mode) {
            case 0:
                EsmaulHusna esmaulHusna = (EsmaulHusna) obj;
                // The pause icon is set on every progress change while playback runs, so the icon
                // switches as soon as the bar moves during playback.
                if (esmaulHusna.mediaPlayer.isPlaying()) {
                    ((ImageView) view).setImageDrawable(esmaulHusna.getResources().getDrawable(R.drawable.ic_pause));
                }
                return;
            case 1:
                ((TextView) view).setTextSize(progress * 2 + 10);
                return;
            default:
                // Negative progress skips the preview, so every list index used below is at least
                // 0.
                if (progress >= 0) {
                    MelvatecPageFragment melvatecPageFragment = (MelvatecPageFragment) obj;
                    // The fragment's view mode picks the group list: 0 uses page groups, 1 surah
                    // groups and 2 juz groups, and any other value leaves the label unchanged.
                    int viewMode = ViewModeUtils.ordinal(melvatecPageFragment.mode);
                    TextView textView;
                    StringBuilder builder;
                    List ayetler;
                    // All three branches build the same text from the chosen group's first ayet:
                    // surah name, a line break, the cuz label and juz number, then the sayfa
                    // label; a group with no ayets throws at get(0).
                    if (viewMode != 0) {
                        if (viewMode != 1) {
                            if (viewMode != 2) {
                                return;
                            }
                            textView = (TextView) view;
                            builder = new StringBuilder();
                            builder.append(((MelvatecAyet) ((JuzGroup) QuranFragment.juzGroups.get(progress)).ayets.get(0)).getSureAdi());
                            builder.append("\n");
                            builder.append(AppResources.from(melvatecPageFragment.rootView.getContext()).getString(R.string.cuz));
                            builder.append(": ");
                            builder.append(((MelvatecAyet) ((JuzGroup) QuranFragment.juzGroups.get(progress)).ayets.get(0)).getCuz());
                            builder.append(" ");
                            builder.append(AppResources.from(melvatecPageFragment.rootView.getContext()).getString(R.string.sayfa));
                            builder.append(": ");
                            ayetler = ((JuzGroup) QuranFragment.juzGroups.get(progress)).ayets;
                        } else {
                            textView = (TextView) view;
                            builder = new StringBuilder();
                            builder.append(((MelvatecAyet) ((SurahGroup) QuranFragment.surahGroups.get(progress)).ayets.get(0)).getSureAdi());
                            builder.append("\n");
                            builder.append(AppResources.from(melvatecPageFragment.rootView.getContext()).getString(R.string.cuz));
                            builder.append(": ");
                            builder.append(((MelvatecAyet) ((SurahGroup) QuranFragment.surahGroups.get(progress)).ayets.get(0)).getCuz());
                            builder.append(" ");
                            builder.append(AppResources.from(melvatecPageFragment.rootView.getContext()).getString(R.string.sayfa));
                            builder.append(": ");
                            ayetler = ((SurahGroup) QuranFragment.surahGroups.get(progress)).ayets;
                        }
                    } else {
                        textView = (TextView) view;
                        builder = new StringBuilder();
                        builder.append(((MelvatecAyet) ((PageGroup) QuranFragment.pageGroups.get(progress)).ayets.get(0)).getSureAdi());
                        builder.append("\n");
                        builder.append(AppResources.from(melvatecPageFragment.rootView.getContext()).getString(R.string.cuz));
                        builder.append(": ");
                        builder.append(((MelvatecAyet) ((PageGroup) QuranFragment.pageGroups.get(progress)).ayets.get(0)).getCuz());
                        builder.append(" ");
                        builder.append(AppResources.from(melvatecPageFragment.rootView.getContext()).getString(R.string.sayfa));
                        builder.append(": ");
                        ayetler = ((PageGroup) QuranFragment.pageGroups.get(progress)).ayets;
                    }
                    // The page number of that first ayet is appended last, completing the label.
                    textView.setText(builder.append(((MelvatecAyet) ayetler.get(0)).getSayfa()).toString());
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                final EsmaulHusna esmaulHusna = (EsmaulHusna)this.target;
                // paused stays true from touch start until onStopTrackingTouch has done the seek.
                esmaulHusna.paused = true;
                break;
            case 1:
                break;
            default:
                // The preview appears while the user drags.
                view.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Object obj = this.target;
        switch (mode) {
            case 0:
                final EsmaulHusna esmaulHusna = (EsmaulHusna)obj;
                // Progress goes straight to seekTo, which takes milliseconds, so the bar's range
                // must be in the player's time units.
                esmaulHusna.mediaPlayer.seekTo(seekBar.getProgress());
                esmaulHusna.paused = false;
                break;
            case 1:
                break;
            default:
                // Progress serves both as a group list index and as the pager position, so the
                // bar's maximum must fit the group list in use.
                final MelvatecPageFragment melvatecPageFragment = (MelvatecPageFragment)obj;
                // The pager jumps to the index of the group that was selected. GONE hides the
                // preview again.
                melvatecPageFragment.pager.setCurrentItem(seekBar.getProgress());
                Log.e("SeekBar", "" + seekBar.getProgress());
                view.setVisibility(View.GONE);
        }
    }
}
