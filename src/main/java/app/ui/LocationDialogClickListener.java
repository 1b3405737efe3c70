/*
 * Handles a dialog button by mode: 0 opens the system location source settings screen from the
 * dialog's activity, and any other value cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public final class LocationDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final LocationDialog locationDialog;

    public LocationDialogClickListener(LocationDialog locationDialog, int i10) {
        this.mode = i10;
        this.locationDialog = locationDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        LocationDialog locationDialog = this.locationDialog;
        switch (this.mode) {
            case 0:
                locationDialog.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
            default:
                // Unlike dismiss, cancel also triggers any cancel listener set on the dialog.
                dialogInterface.cancel();
                return;
        }
    }
}
