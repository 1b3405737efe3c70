/*
 * Handles the prompt opened by MelvatecButtonListener action 3, which skips the cache check.
 * Action 0 starts the same sound DownloadTask as SoundDownloadListener, and any other action
 * returns without doing anything.
 */
package melvatec.ui;

import android.content.DialogInterface;

import app.quran.ui.DownloadTask;

/* Melvatec dialog tıklamalarını yönetir */
public final class SoundRetryListener implements DialogInterface.OnClickListener {

    public final MelvatecButtonListener owner;
    public final int action;

    public SoundRetryListener(MelvatecButtonListener owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button carries action 0.
        if (this.action != 0) {
            return;
        }
        MelvatecButtonListener owner = this.owner;
        new DownloadTask(owner.fragment, owner.fragment.rootView.getContext(), owner.fragment.sound)
                .execute("");
    }
}
