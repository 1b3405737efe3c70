/*
 * Reacts to a sound row's check box being toggled. For an available sound, it plays a preview
 * through the adapter's shared mediaPlayer, from the bundled raw resource or from the cached mp3.
 * It then clears every selection, marks only this row with the new state and redraws the list. For
 * an unavailable sound, it resets the box and shows a toast.
 */
package app.content.ui;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.Sound;

import app.ui.AppResources;

import java.io.File;

public final class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SoundAdapter adapter;
    /**
     * Row index fixed at bind time; SoundAdapter creates a new listener on each redraw.
     */
    public final int position;
    public final CheckBox checkBox;

    public SoundCheckedListener(SoundAdapter adapter, int position, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (((Sound) adapter.sounds.get(position)).isExists()) {
            if (((Sound) adapter.sounds.get(position)).getDowlandUrl().equals("raw")) {
                // The raw resource is addressed by the lowercased sound name, so a name Sabah
                // resolves to raw/sabah.
                Uri uri =
                    Uri.parse("android.resource://com.lanrevio.ezanvaktipro.alarm/raw/"
                        + ((Sound) adapter.sounds.get(position)).getName().toLowerCase());

                // A preview already playing is stopped and released before the new one is created,
                // so previews do not overlap.
                if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
                    adapter.mediaPlayer.stop();
                    adapter.mediaPlayer.release();
                    adapter.mediaPlayer = MediaPlayer.create(adapter.activity, uri);
                    // MediaPlayer.create returns null when the media cannot be prepared, hence the
                    // check before start.
                    if (adapter.mediaPlayer != null) {
                        adapter.mediaPlayer.start();
                    }
                } else {
                    adapter.mediaPlayer = MediaPlayer.create(adapter.activity, uri);
                    if (adapter.mediaPlayer != null) {
                        adapter.mediaPlayer.start();
                    }
                }
                // When the box was cleared, the player just started is stopped and released at
                // once. Unchecking therefore leaves the preview silent and mediaPlayer null.
                if (!isChecked && adapter.mediaPlayer != null) {
                    adapter.mediaPlayer.stop();
                    adapter.mediaPlayer.release();
                    adapter.mediaPlayer = null;
                }
            } else {
                File path1 = adapter.activity.getExternalCacheDir();
                File newFile = new File(path1, "VaktindeSound/" + ((Sound) adapter.sounds.get(position)).getName() + ".mp3");
                // If the cached file has gone since binding, nothing plays, but the selection
                // below still updates.
                if (newFile.exists()) {
                    if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
                        adapter.mediaPlayer.stop();
                        adapter.mediaPlayer.release();
                        adapter.mediaPlayer = MediaPlayer.create(adapter.activity, Uri.parse(newFile.getPath()));
                        if (adapter.mediaPlayer != null) {
                            adapter.mediaPlayer.start();
                        }
                    } else {
                        adapter.mediaPlayer = MediaPlayer.create(adapter.activity, Uri.parse(newFile.getPath()));
                        // When creation fails and nothing else is playing, the dialog's yes answer
                        // downloads the sound again through SoundDownloadClickListener.
                        if (adapter.mediaPlayer == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogTheme);
                            builder.setTitle(AppResources.getInstance(adapter.activity).getString(R.string.app_name));
                            builder.setMessage(AppResources.getInstance(adapter.activity).getString(R.string.diaol_15));
                            builder.setIcon(R.drawable.main_icon);

                            builder.setPositiveButton(AppResources.getInstance(adapter.activity).getString(R.string.yes), new SoundDownloadClickListener(this, 0));
                            builder.setNegativeButton(AppResources.getInstance(adapter.activity).getString(R.string.no), new SoundDownloadClickListener(this, 1));

                            builder.show();
                        } else {
                            adapter.mediaPlayer.start();
                        }
                    }
                    if (!isChecked && adapter.mediaPlayer != null) {
                        adapter.mediaPlayer.stop();
                        adapter.mediaPlayer.release();
                        adapter.mediaPlayer = null;
                    }
                }
            }
            // Only one sound can be selected: every Sound is cleared first, then this one gets
            // isChecked, so unchecking leaves nothing selected.
            for (int i = 0; i < adapter.sounds.size(); i++) {
                ((Sound) adapter.sounds.get(i)).setIsSelected(false);
            }
            ((Sound) adapter.sounds.get(position)).setIsSelected(isChecked);
            adapter.sounds = adapter.sounds;
            // notifyDataSetChanged makes SoundAdapter rebuild each row, which re-reads isSelected
            // and file availability.
            adapter.notifyDataSetChanged();
        } else {
            // An unavailable sound cannot stay checked: the box is reset and a toast is shown.
            checkBox.setChecked(false);
            Toast.makeText(adapter.activity, AppResources.getInstance(adapter.activity).getString(R.string.toast_sound_adapter_1), Toast.LENGTH_SHORT).show();
        }
    }
}
