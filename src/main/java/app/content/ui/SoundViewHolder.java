/*
 * Holds the views of one sound row inflated from multimedya_zil_sesleri, looked up by id once when
 * the holder is created, together with the SoundAdapter2 that created it. Listeners and tasks
 * reach the shared player and the sound list through that adapter.
 */
package app.content.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lanrevio.ezanvaktipro.alarm.R;

public final class SoundViewHolder extends RecyclerView.ViewHolder
{
    public final RoundCornerProgressBar progressBar;
    public final TextView nameText;
    public final ImageView playButton;
    public final LinearLayout playLayout;
    public final ImageView settingButton;
    public final SoundAdapter2 adapter;

    public SoundViewHolder(SoundAdapter2 multiMediaSoundAdapter, View view)
    {
        super(view);

        this.adapter = multiMediaSoundAdapter;
        // The adapter sets this bar's max and progress in milliseconds and its background color
        // from the model.
        this.progressBar = (RoundCornerProgressBar) view.findViewById(R.id.rcp_music);
        this.nameText = (TextView) view.findViewById(R.id.tv_sound_name);
        this.playButton = (ImageView) view.findViewById(R.id.iv_play);
        this.playLayout = (LinearLayout) view.findViewById(R.id.ll_play);
        this.settingButton = (ImageView) view.findViewById(R.id.iv_setting);
    }
}
