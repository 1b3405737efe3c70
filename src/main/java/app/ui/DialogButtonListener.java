/*
 * Handles a LocationFragment dialog button: type 0 only cancels the dialog, and any other type
 * first starts the host's location settings intent and then cancels it.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Listener for dialog button clicks
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final LocationFragment host;
    /**
     * Fixed at construction and alone picks the branch in onClick; the pressed button index is not
     * consulted.
     */
    public final int type;
    
    public DialogButtonListener(LocationFragment host, int type) {
        this.type = type;
        this.host = host;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: // Cancel
                dialog.cancel();
                break;
                
            default: // Open settings
                host.startActivity(host.locationSettingsIntent);
                dialog.cancel();
                break;
        }
    }
}
