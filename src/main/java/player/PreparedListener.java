/*
 * Starts playback as soon as the player reports it is prepared, with no check of its state or
 * source.
 */
package player;

import android.media.MediaPlayer;

/**
 * Starts a radio stream once MediaPlayer has prepared it.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
