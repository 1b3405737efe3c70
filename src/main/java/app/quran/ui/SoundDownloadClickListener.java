/*
 * Starts a mode-0 DownloadTask for the whole ayet list held by the ConfirmActionListener, with no
 * cuz filtering, and does nothing in any other mode.
 */
package app.quran.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.lanrevio.ezanvaktipro.entity.json.MelvatecSound;

import java.util.List;

public final class SoundDownloadClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ConfirmActionListener owner;

    public SoundDownloadClickListener(ConfirmActionListener onlinePlayerListener, int i) {
        this.mode = i;
        this.owner = onlinePlayerListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int index) {
        switch (this.mode) {
            case 0:
                ConfirmActionListener onlinePlayerListener = this.owner;
                MelvatecSoundFragment fragment = onlinePlayerListener.owner;
                MelvatecSound sound = fragment.sound;
                Context context = fragment.rootView.getContext();
                List list = onlinePlayerListener.ayets;
                // DownloadTask.doInBackground ignores the single empty-string parameter.
                // AsyncTask.execute must be called on the main thread, because onPreExecute builds
                // the progress dialog there.
                new DownloadTask(fragment, sound, list, context).execute(new String[]{""});
                return;
            default:
                return;
        }
    }
}
