/*
 * Shows a list of downloadable sounds, each a MultimediaSoundModel, as rows with a progress bar, a
 * name, a play icon and a settings button. A single MediaPlayer in the player field is shared by
 * all rows. The click listeners and the download and progress tasks replace it and clear it. A
 * sound counts as downloaded when an mp3 named after it exists under Zil Sesleri in the external
 * cache directory.
 */
package app.content.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaSoundModel;

import app.ui.AppResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class SoundAdapter2 extends RecyclerView.Adapter
{
    public final LayoutInflater inflater;
    public final Activity activity;
    /**
     * Row state such as progress, selection and existence lives in these models rather than in the
     * views, so each rebind restores it.
     */
    public List sounds;
    public MediaPlayer player;

    public SoundAdapter2(final androidx.fragment.app.FragmentActivity zgcMultiMediaSound, final ArrayList zgcMultiMediaSounds)
    {
        super();
        this.inflater = LayoutInflater.from(zgcMultiMediaSound);
        this.activity = zgcMultiMediaSound;
        this.sounds = zgcMultiMediaSounds;
        int[] colorArray = new int[10];

        // Gives every sound a color picked at random from the ten entries of colorArray;
        // onBindViewHolder later uses it as the progress bar's background.
        for (int i = 0; i < zgcMultiMediaSounds.size(); ++i)
        {
            Random random = new Random();
            ((MultimediaSoundModel)zgcMultiMediaSounds.get(i)).setColor(colorArray[random.nextInt(10)]);
        }
    }

    @Override
    public final int getItemCount()
    {
        return this.sounds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int n)
    {
        SoundViewHolder holder = (SoundViewHolder) holder2;
        MultimediaSoundModel model = (MultimediaSoundModel)this.sounds.get(n);
        SoundAdapter2 adapter = holder.adapter;
        holder.progressBar.setProgressBackgroundColor(((MultimediaSoundModel)adapter.sounds.get(n)).getColor());
        // Max and progress are in milliseconds. A 3-minute sound gets a max of 180000, and its
        // progress grows by about 200 per update while it plays.
        holder.progressBar.setMax(((MultimediaSoundModel)adapter.sounds.get(n)).getMaxProgress());
        holder.progressBar.setProgress(((MultimediaSoundModel)adapter.sounds.get(n)).getProgress());
        String name = ((MultimediaSoundModel)adapter.sounds.get(n)).getName();
        holder.nameText.setText(name);
        Drawable drawable;
        // The selected flag marks the row that is playing and chooses the play icon.
        if (((MultimediaSoundModel)adapter.sounds.get(n)).isSelected())
        {
            drawable = AppResources.getInstance(adapter.activity).getDrawable(R.drawable.ayeni61);
        }
        else
        {
            drawable = AppResources.getInstance(adapter.activity).getDrawable(R.drawable.ayeni62);
        }
        holder.playButton.setImageDrawable(drawable);
        // Kind 0 opens the settings popup and kind 1 plays or downloads the sound. Both listeners
        // capture the bind position n.
        SoundClickListener onClick = new SoundClickListener(holder, n, 0);
        holder.settingButton.setOnClickListener(onClick);

        SoundClickListener onClickListener = new SoundClickListener(holder, n, 1);
        holder.playLayout.setOnClickListener(onClickListener);
        File file = new File(adapter.activity.getExternalCacheDir(),
                "Zil Sesleri/" + ((MultimediaSoundModel)adapter.sounds.get(n)).getName() + ".mp3");
        // 8 is View.GONE and 0 is View.VISIBLE, so the settings button shows only once the file is
        // downloaded. The exists flag is refreshed on every bind.
        if (!file.exists())
        {
            ((MultimediaSoundModel)adapter.sounds.get(n)).setExists(false);
            holder.settingButton.setVisibility(8);
        }
        else
        {
            ((MultimediaSoundModel)(MultimediaSoundModel)adapter.sounds.get(n)).setExists(true);
            holder.settingButton.setVisibility(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int n)
    {
        View view = this.inflater.inflate(R.layout.multimedya_zil_sesleri, parent, false);
        return new SoundViewHolder(this, view);
    }
}
