/*
 * Dialog click listener: with action 0 it starts a KazaBackgroundTask over the KazaListFragment
 * held as the CompassCallback's target, and with any other action it ignores the click. The task
 * receives the fragment, its context, its filteredKazas list and code 1, and runs with one
 * empty-string argument.
 */
package app.kaza.ui;

import android.content.DialogInterface;

import callbacks.CompassCallback;

public final class KazaListDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final CompassCallback host;

    public KazaListDialogClickListener(CompassCallback host, int i8) {
        this.action = i8;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i8) {
        // The clicked button index is never read, so only the action fixed at construction decides
        // what happens.
        switch (this.action) {
            case 0: {
                CompassCallback host = this.host;
                // Assumes host.target holds a KazaListFragment whose view exists; passes that
                // fragment's current filtered entries to the task.
                KazaListFragment fragment = (KazaListFragment) host.target;
                new KazaBackgroundTask(fragment, fragment.rootView.getContext(), ((KazaListFragment) host.target).filteredKazas, 1).execute(new String[]{""});
                return;
            }
            default:
                return;
        }
    }
}
