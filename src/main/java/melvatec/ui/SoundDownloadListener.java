/*
 * Handles the prompt shown when a verse's recitation is not cached. Action 0, given to the
 * positive button, starts an app.quran.ui DownloadTask for the fragment's sound; any other action
 * returns at once.
 */
package melvatec.ui;

import android.content.DialogInterface;

import app.quran.ui.DownloadTask;

/* Melvatec dialog tıklamalarını yönetir */
public final class SoundDownloadListener implements DialogInterface.OnClickListener {

    public final MelvatecButtonListener owner;
    public final int action;

    public SoundDownloadListener(MelvatecButtonListener owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored; the action fixed at construction tells the buttons apart.
        if (this.action != 0) {
            return;
        }
        MelvatecButtonListener owner = this.owner;
        new DownloadTask(owner.fragment, owner.fragment.rootView.getContext(), owner.fragment.sound)
                .execute("");
    }
}
