/*
 * Handles the yes and no buttons of the tafsir download prompt. Action 0, given to the positive
 * button, starts a prayer.ui DownloadTask for the owner fragment's ayet; any other action does
 * nothing.
 */
package melvatec.ui;

import android.content.DialogInterface;

import prayer.ui.DownloadTask;

/* Melvatec dialog tıklamalarını yönetir */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    public final MelvatecButtonListener owner;
    public final int action;

    public DownloadConfirmListener(MelvatecButtonListener owner, int action) {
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
        new DownloadTask(owner.fragment, owner.fragment.rootView.getContext(), owner.fragment.ayet)
                .execute("");
    }
}
