/*
 * Releases a MediaPlayer when playback finishes and sets mediaPlayer to null on the
 * MelvatecStartFragment that the held callback targets.
 */
package app.quran.ui;

import android.media.MediaPlayer;

import callbacks.CompassCallback;

public final class MediaCompletionListener  implements MediaPlayer.OnCompletionListener{

    public final CompassCallback holder;

    public MediaCompletionListener(CompassCallback holder){
        this.holder=holder;
    }

        public void onCompletion(MediaPlayer mp) {
            mp.release();
            ((MelvatecStartFragment) holder.target).mediaPlayer=null;
        }
}
