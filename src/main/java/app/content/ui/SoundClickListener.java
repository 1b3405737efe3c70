/*
 * Handles the two click targets of a sound row: kind 0 opens the popup menu behind the settings
 * button, and any other kind plays, stops or downloads the row's sound. For a downloaded file it
 * first stops and releases any sound playing in the shared player, then starts this one along with
 * a PlaybackProgressTask. A missing file starts a SoundDownloadTask, which plays the file once it
 * is saved.
 */
package app.content.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaSoundModel;

import app.ui.MediaMenuCallback;

import java.io.File;

public final class SoundClickListener implements View.OnClickListener
{
    public final SoundViewHolder holder;
    public final int position;
    /**
     * 0 for the settings button; any other value for the play area.
     */
    public final int kind;

    public SoundClickListener(SoundViewHolder holder, int position, int kind)
    {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0:
            {
                ImageView iv = holder.settingButton;
                SoundAdapter2 adapter = this.holder.adapter;
                MenuBuilder builder = new MenuBuilder(adapter.activity);
                MenuInflater inflater = new MenuInflater(this.holder.adapter.activity);
                inflater.inflate(R.menu.popup_multi_media_sound, builder);
                MenuPopupHelper optionsMenu = new MenuPopupHelper(this.holder.adapter.activity, builder, iv);
                optionsMenu.setForceShowIcon(true);

                // The popup's item callback gets mode 13, the holder and the row position.
                builder.setCallback(new MediaMenuCallback(this.holder, position, 13));
                optionsMenu.show();

                return;
            }

            default:
            {
                // Same path as the check in SoundAdapter2.onBindViewHolder, so a row that shows
                // its settings button takes the play branch.
                File file = new File(holder.adapter.activity.getExternalCacheDir(), "Zil Sesleri/" +
                        ((MultimediaSoundModel) holder.adapter.sounds.get(this.position)).getName() + ".mp3");

                if (file.exists())
                {
                    SoundAdapter2 adapter = this.holder.adapter;
                    // Only a player that is currently playing is stopped, released and cleared.
                    if (adapter.player != null && adapter.player.isPlaying())
                    {
                        this.holder.adapter.player.stop();
                        this.holder.adapter.player.release();
                        this.holder.adapter.player = null;
                    }

                    // Tapping the row that is already selected ends here after the stop above, so
                    // a second tap works as stop. Its progress task then finds the player null and
                    // resets the row.
                    if (!((MultimediaSoundModel) this.holder.adapter.sounds.get(this.position)).isSelected())
                    {
                        Uri uri = Uri.parse(file.getPath());
                        adapter = this.holder.adapter;
                        adapter.player = MediaPlayer.create(adapter.activity, uri);

                        // If no player could be created, the row stays unselected. The task
                        // started below then ends at once because the player is null, and it
                        // resets the row.
                        if (this.holder.adapter.player != null)
                        {
                            this.holder.adapter.player.start();
                            ((MultimediaSoundModel) this.holder.adapter.sounds.get(this.position)).setMaxProgress(this.holder.adapter.player.getDuration());
                            ((MultimediaSoundModel) this.holder.adapter.sounds.get(this.position)).setSelected(true);
                        }

                        PlaybackProgressTask bar = new PlaybackProgressTask(holder, holder.adapter.sounds, this.position);
                        bar.execute(new String[]{""});
                    }
                }

                else
                {
                    SoundAdapter2 adapter = this.holder.adapter;
                    if (adapter.player != null && adapter.player.isPlaying())
                    {
                        this.holder.adapter.player.stop();
                        this.holder.adapter.player.release();
                        this.holder.adapter.player = null;
                    }
                    // The download starts from the model's link, and position tells the task which
                    // row to mark once playback starts.
                    SoundDownloadTask task = new SoundDownloadTask(this.holder, (MultimediaSoundModel) this.holder.adapter.sounds.get(this.position), position);
                    task.execute(new String[]{((MultimediaSoundModel) this.holder.adapter.sounds.get(position)).getLink()});
                }
            }
        }
    }
}
