package app.kaza.ui;

import android.content.DialogInterface;

import com.google.android.gms.common.internal.d0_2;

/**
 * Dialog button handler for the list screen; only action 0 starts work.
 */
public final class KazaListDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final d0_2 host;

    public KazaListDialogClickListener(d0_2 host, int i8) {
        this.action = i8;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i8) {
        switch (this.action) {
            case 0: {
                d0_2 host = this.host;
                // Assumes host.b holds a KazaListFragment whose view exists; passes that
                // fragment's current filtered entries to the task.
                KazaListFragment fragment = (KazaListFragment) host.b;
                new KazaBackgroundTask(fragment, fragment.rootView.getContext(), ((KazaListFragment) host.b).filteredKazas, 1).execute(new String[]{""});
                return;
            }
            default:
                return;
        }
    }
}
