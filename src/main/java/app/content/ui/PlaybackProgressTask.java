/*
 * Tracks playback of the shared MediaPlayer for one sound row. A background loop samples the
 * player's position, each sample is written into that row's MultimediaSoundModel and the row is
 * redrawn, and when the loop ends the row is reset. The loop ends once playing is cleared or the
 * adapter's player is null at the top of a pass.
 */
package app.content.ui;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.lanrevio.ezanvaktipro.entity.multimedia.MultimediaSoundModel;

import splash.SplashRunnable;

import java.util.List;

public final class PlaybackProgressTask extends AsyncTask implements MediaPlayer.OnCompletionListener
{
    /**
     * Cleared only by onCompletion, and checked at the top of each polling pass.
     */
    public boolean playing = true;
    public final SoundViewHolder holder;
    public final List sounds;
    public final int position;

    public PlaybackProgressTask(SoundViewHolder holder, List sounds, int position)
    {
        super();
        this.holder = holder;
        this.sounds = sounds;
        this.position = position;
        // MediaPlayer.create returns null for a file it cannot play
        if (holder.adapter.player != null)
        {
            holder.adapter.player.setOnCompletionListener(this);
        }
    }

    @Override
    public final Object doInBackground(Object[] values)
    {
        String[] params = (String[]) values;

        // polls the playback position until the sound completes or the player is released
        while (playing)
        {
            MediaPlayer player = holder.adapter.player;
            if (player == null) break;

            try
            {
                int currentPosition = player.getCurrentPosition();
                publishProgress(new Integer[]{currentPosition});
                // one update every 200 ms, so the main thread is not flooded
                Thread.sleep(200);
            }

            catch (InterruptedException e)
            {
                break;
            }

            catch (RuntimeException e)
            {
                // Other runtime errors from the player, such as IllegalStateException, are logged
                // and polling continues.
                Log.e("Hata", "" + e.getLocalizedMessage());
            }
        }

        return null;
    }

    @Override
    public final void onCompletion(MediaPlayer mp)
    {
        // Clearing adapter.player also ends the loop at its next null check. SoundClickListener
        // then sees no player to stop.
        playing = false;
        holder.adapter.player = null;
    }

    @Override
    public final void onPostExecute(Object object)
    {
        String result = (String) object;
        ((MultimediaSoundModel) sounds.get(position)).setProgress(0);
        ((MultimediaSoundModel) sounds.get(position)).setSelected(false);

        SoundAdapter2 adapter = holder.adapter;
        adapter.sounds = adapter.sounds;

        SplashRunnable splashRunnable = new SplashRunnable(adapter, 8);
        adapter.activity.runOnUiThread(splashRunnable);
        Log.e("hata", "deneme");
    }

    @Override
    public final void onProgressUpdate(Object[] values)
    {
        Integer[] currentPosition = (Integer[]) values;
        super.onProgressUpdate(currentPosition);

        // The value is in milliseconds from getCurrentPosition, the same scale as the maximum set
        // from getDuration, so the bar fills in proportion.
        Integer current = currentPosition[0];
        ((MultimediaSoundModel) sounds.get(position)).setProgress(current);
        holder.adapter.notifyItemChanged(position);
    }
}
