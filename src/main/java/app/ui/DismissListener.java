/*
 * Closes the dialog on any button press; both branches of the type switch call dismiss, so the
 * type value does not change the outcome.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Listener for dialog dismiss actions
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    public final int type;
    
    public DismissListener(int type) {
        this.type = type;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
