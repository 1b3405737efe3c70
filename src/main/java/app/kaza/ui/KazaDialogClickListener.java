/*
 * Dialog click listener: with action 0 it treats the CompassCallback's target as a
 * KazaSummaryFragment and starts a DownloadTask for it, and with any other action the click does
 * nothing.
 */
package app.kaza.ui;

import android.content.DialogInterface;

import callbacks.CompassCallback;

import app.ui.DownloadTask;

public final class KazaDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final CompassCallback host;

    public KazaDialogClickListener(CompassCallback compassCallback, int i8) {
        this.action = i8;
        this.host = compassCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i8) {
        switch (this.action) {
            // The fragment's view must already exist, because the task's context is taken from
            // rootView; the task gets code 4 and one empty-string argument.
            case 0: {
                KazaSummaryFragment fragment = (KazaSummaryFragment) this.host.target;
                new DownloadTask(4, fragment, fragment.rootView.getContext()).execute(new String[]{""});
                return;
            }
            default:
                return;
        }
    }
}
