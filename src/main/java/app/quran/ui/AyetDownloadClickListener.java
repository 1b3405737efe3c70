/*
 * Starts a mode-0 DownloadTask for only the ayets that share a cuz with the owner fragment's
 * current ayet, and does nothing in any other mode. The ayet list comes from the
 * ConfirmActionListener, while the sound, the view context and the fragment come from that
 * listener's owner.
 */
package app.quran.ui;

import android.content.DialogInterface;

import com.lanrevio.ezanvaktipro.entity.json.MelvatecAyet;

import java.util.ArrayList;
import java.util.Iterator;

public final class AyetDownloadClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ConfirmActionListener owner;

    public AyetDownloadClickListener(ConfirmActionListener onlinePlayerListener, int i) {
        this.mode = i;
        this.owner = onlinePlayerListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int index) {
        switch (this.mode) {
            case 0:
                // Collect every ayet that belongs to the same cuz as the dialog's ayet
                ArrayList selectedAyets = new ArrayList();
                ConfirmActionListener onlinePlayerListener = this.owner;
                Iterator it = onlinePlayerListener.ayets.iterator();
                while (it.hasNext()) {
                    MelvatecAyet ayet = (MelvatecAyet) it.next();
                    // Ayets are compared by equals on their getCuz values, so ayets from other cuz
                    // groups are skipped. If nothing matches, a task with an empty list still
                    // starts and goes straight to completion.
                    if (onlinePlayerListener.owner.ayet.getCuz().equals(ayet.getCuz())) {
                        selectedAyets.add(ayet);
                    }
                }
                MelvatecSoundFragment fragment = onlinePlayerListener.owner;
                // The task stores selectedAyets itself, so its progress maximum is the filtered
                // count, not the full list size.
                new DownloadTask(fragment, fragment.sound, selectedAyets, fragment.rootView.getContext()).execute(new String[]{""});
                return;
            default:
                return;
        }
    }
}
